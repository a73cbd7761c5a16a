/*
 * Music picker showing one track entry at a time between previous and next arrows, plus a title
 * and the player's coin balance. It builds twelve MusicTrackItem entries with coin prices, each
 * given the shared list so it can deselect the others when picked. refresh() puts the entry at
 * selectedTrack on screen, re-adds the arrows, marks GameState's current music as selected and
 * reloads unlock flags from the profile keys "m1" to "m11". close() removes the screen and returns
 * to the menu through the game.
 */
package com.rensadex.mrdudec.screens;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.rensadex.mrdudec.ArrowSelector;
import com.rensadex.mrdudec.GameScreen;
import com.rensadex.mrdudec.menu.BackButton;
import com.rensadex.mrdudec.shop.Closeable;
import com.rensadex.mrdudec.shop.GameState;
import com.rensadex.mrdudec.shop.Texts;

import java.util.ArrayList;

public class MusicScreen extends Group implements Closeable {
    private final GameScreen game;
    private final Color white;
    private String title;
    /**
     * Entries are added in index order, so each entry's position in this list equals its own
     * index.
     */
    public ArrayList<MusicTrackItem> tracks;
    public int selectedTrack;
    private final ArrowSelector prevArrow;
    private final ArrowSelector nextArrow;
    private GlyphLayout titleLayout;
    private final GlyphLayout coinsLayout;

    public MusicScreen(GameScreen game) {
        this.game = game;
        // Starts on the track currently playing, so the first refresh shows that track's entry.
        selectedTrack = GameState.get().currentMusic;
        tracks = new ArrayList<>();
        white = Color.WHITE;
        prevArrow = new ArrowSelector(true, this);
        nextArrow = new ArrowSelector(false,this);
        // Price 0 makes this entry unlocked in its own constructor, and refresh never overwrites
        // it.
        tracks.add(new MusicTrackItem(Texts.lines[7], 0, tracks, 0));
        tracks.add(new MusicTrackItem(Texts.lines[8], 65000, tracks, 1));
        tracks.add(new MusicTrackItem(Texts.lines[12], 115000, tracks, 2));
        tracks.add(new MusicTrackItem(Texts.lines[13], 465000, tracks, 3));
        tracks.add(new MusicTrackItem(Texts.lines[10], 615000, tracks, 4));
        tracks.add(new MusicTrackItem(Texts.lines[11], 2015000, tracks, 5));
        tracks.add(new MusicTrackItem(Texts.lines[9], 2415000, tracks, 6));
        tracks.add(new MusicTrackItem("1980", 4000000, tracks, 7));
        tracks.add(new MusicTrackItem("CKP", 6000000, tracks, 8));
        tracks.add(new MusicTrackItem("Super dudec", 9000000, tracks, 9));
        tracks.add(new MusicTrackItem("Балдеж", 12000000, tracks, 10));
        // Entry 11 has price 1, and its label depends on the profile flag "sikret".
        MusicTrackItem secretItem;
        if (GameState.get().profile.getBoolean("sikret")) {
            secretItem = new MusicTrackItem(Texts.lines[17], 1, tracks, 11);
        } else {
            secretItem = new MusicTrackItem(Texts.lines[18], 1, tracks, 11);
        }
        tracks.add(secretItem);
        addActor(new BackButton(game));
        this.titleLayout = new GlyphLayout();
        this.coinsLayout = new GlyphLayout();
        refresh();
    }

    public void showNextButton() {
        addActor(nextArrow);
    }

    public void showPrevButton() {
        addActor(prevArrow);
    }

    public void refresh() {
        // addActor on an entry already in this group only moves it to the end of the child list,
        // so calling refresh again does not duplicate it.
        addActor(tracks.get(selectedTrack));
        showPrevButton();
        showNextButton();
        // select() also writes the index to the profile key "music" but does not flush it.
        tracks.get(GameState.get().currentMusic).select();
        // Starts at 1 because entry 0 is free. The bound 12 matches the list size, so every priced
        // entry reads its "m" + index flag.
        for (int i = 1; i < 12; i++) {
            tracks.get(i).setUnlocked(GameState.get().profile.getBoolean("m" + i));
        }
        this.title = "Музыка";
        GameState.get().font.getData().setScale(1.75f);
        this.titleLayout.setText(GameState.get().font, this.title);
        GameState.get().font.getData().setScale(1.0f);
        GameState.get().font.getData().setScale(0.875f);
        // Measured at scale 0.875, the same scale draw uses, so the centring width matches the
        // drawn text.
        this.coinsLayout.setText(GameState.get().font, "" + GameState.get().coins);
        GameState.get().font.getData().setScale(1.0f);
    }

    @Override
    protected void setStage(Stage stage) {
        super.setStage(stage);
        GameState.get().screen = this;
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        super.draw(batch, parentAlpha);
        GameState.get().font.setColor(white);
        GameState.get().font.getData().setScale(1.75f);
        // Centred on x 540, half of 1080. For example, a 300-unit-wide title starts at 390.
        GameState.get().font.draw(batch, title, 540.0f - (titleLayout.width / 2.0f), 1766.0f);
        GameState.get().font.getData().setScale(1.0f);
        GameState.get().font.getData().setScale(0.875f);
        // Re-measured every frame because the balance can change after a purchase while the screen
        // is open.
        this.coinsLayout.setText(GameState.get().font, "" + GameState.get().coins);
        GameState.get().font.draw(batch, "" + GameState.get().coins, 540.0f - (coinsLayout.width / 2.0f), 1554.0f);
        GameState.get().font.getData().setScale(1.0f);
    }

    @Override
    public void close() {
        remove();
        game.returnToMenu();
    }
}
