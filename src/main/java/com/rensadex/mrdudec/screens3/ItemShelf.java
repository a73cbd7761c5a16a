/*
 * Lets the player browse, buy and wear the items of one accessory category, and keeps the choice
 * in GameState and the profile. The constructor picks the price table, profile key prefix, saved
 * index and sprites for category 0, 1 or 2, and gives each sprite a rest position centred on x
 * 540. The two SelectorArrow children only raise scroll flags; act then slides the selected sprite
 * off-centre, steps selected, saves it and calls owner.refreshPreview. draw paints the title, the
 * price of an unowned item and the selected sprite. The buy button either spends coins or starts a
 * real-money purchase through the host.
 */
package com.rensadex.mrdudec.screens3;

import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasRegion;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.rensadex.mrdudec.achievements.Achievements;
import com.rensadex.mrdudec.achievements.AchievementService;
import com.rensadex.mrdudec.shop.Assets;
import com.rensadex.mrdudec.shop.GameState;
import com.rensadex.mrdudec.shop.ProductCatalog;
import com.rensadex.mrdudec.shop.Texts;

import java.util.ArrayList;

/**
 * Shelf of one accessory category with arrows and a buy button.
 */
public class ItemShelf extends Group {

    // the general idea is to have a list of items.
    // Items have states (unbuyed, selected, unselected).
    // One can scroll the list left/right and set new item
    // using the arrows to both sides.
    // Selected item should be put in the center.

    private boolean scrollingBack;
    /**
     * Set by the arrows and cleared by act once the sliding sprite passes its threshold.
     */
    private boolean scrollingForward;
    /**
     * Slide speed in units per second, multiplied by the frame delta.
     */
    private float scrollSpeed = 1000;
    /**
     * Index into items, positions and prices at once; ShopScreen reads it through getSelected to
     * dress the preview.
     */
    private int selected;
    private final ArrayList<Sprite> items;
    private final Sprite baseItem;
    private int count;

    /**
     * Rest position of each item, used to put a sprite back when it becomes selected.
     */
    private Vector2[] positions;
    private final GlyphLayout titleLabel;
    private String title;
    private final int[] hatPrices;
    private final int[] mustachePrices;
    private final int[] glassPrices;
    /**
     * Points at one of the three price tables; index 0 of each is the free base item.
     */
    private int[] prices;
    /**
     * Joined with an index to form profile keys, e.g. "hat" and 3 give "hat3" for ownership, and
     * with "_" for the saved selection.
     */
    private String itemPrefix;
    private final Sound buySound;
    private final Actor buyButton;
    private final int category;
    private AtlasRegion coinIcon;
    private final Color priceColor;
    private final ShopScreen owner;

    public int getSelected () {
        return selected;
    }

    public ArrayList<Sprite> getItems () {
        return items;
    }

    public boolean isAtStart () {
        return atStart;
    }

    /**
     * Read every frame by the left arrow to hide itself.
     */
    private boolean atStart;

    public boolean isAtEnd () {
        return atEnd;
    }

    /**
     * Read every frame by the right arrow to hide itself.
     */
    private boolean atEnd;

    /**
     * Only categories 0, 1 and 2 build items; the rest of the constructor relies on positions and
     * title set in those branches.
     */
    public ItemShelf (int category, ShopScreen owner, AchievementService achievementService) {
        this.owner = owner;
        this.category = category;
        priceColor = new Color(0xf1d01cff);

        coinIcon = Assets.get().menuAtlas.findRegion("dud");

        items = new ArrayList<Sprite>();

        AtlasRegion band = Assets.get().menuAtlas.findRegion("bandr");
        TextureRegion bandRegion = new TextureRegion(band);
        // Item 0 of this shelf: a 255 by 244 cut of the band region, scaled to 0.7 and tinted red.
        baseItem = new Sprite(bandRegion, 0, 0, 255, 244);
        baseItem.setScale(0.7f);
        baseItem.setColor(Color.RED);

        hatPrices = new int[] { 0, 1000, 1600, 2400, 5000, 8000, 15000, 20000, 25000, 30000, 45000, 60000, 100000 };
        glassPrices = new int[] { 0, 800, 2400, 4000, 5000, 6500, 8000, 10000 };
        mustachePrices = new int[] { 0, 600, 2200, 4000, 3000, 5000 };

        buySound = Assets.get().get("sfx/buy.ogg", Sound.class);

        buyButton = new Actor();
        selected = 0;

        if (category == 0) {
            itemPrefix = "hat";
            prices = hatPrices;
            selected = GameState.get().hatIndex;
            title = Texts.lines[4];
            count = 13;
            positions = new Vector2[count];
            for (int i = 0; i < count; i++) {
                if (i == 0) {
                    items.add(baseItem);
                } else {
                    AtlasRegion region = null;
                    // Hats 4, 7 and 11 are drawn at 0.7 scale. A Sprite scales about its centre
                    // origin, so using the unscaled getWidth below still centres them on x 540.
                    if(i==4 || i == 7 || i == 11) {
                        region = Assets.get().merchAtlas.findRegion("hat", i);
                        items.add(new Sprite(region));
                        items.get(items.size()-1).setScale(0.7f);
                    }
                    else {
                        region = Assets.get().merchAtlas.findRegion("hat", i);
                        Sprite sprite = new Sprite(region);
                        items.add(sprite);
                    }
                }
                // x is 540 minus half of getWidth(), so an item 200 wide starts at 440. The scroll
                // thresholds 140 and 740 sit 400 either side of that 540 line.
                float x = 540f - items.get(items.size() - 1).getWidth() / 2;
                positions[i] = new Vector2(x, 1550); // base
                items.get(items.size() - 1).setX(positions[i].x);
                // Hat 7 rests 200 lower, at y 1350 instead of 1550.
                if(i==7)
                    positions[i].y-=200;
                items.get(items.size() - 1).setY(positions[i].y);
            }
        } else if (category == 1) {
            itemPrefix = "gl";
            prices = glassPrices;
            selected = GameState.get().glassIndex;
            title = Texts.lines[5];
            count = 8;
            positions = new Vector2[count];
            for (int i = 0; i < count; i++) {
                Sprite sprite;
                if (i == 0) {
                    sprite = baseItem;
                } else {
                    AtlasRegion region = Assets.get().merchAtlas.findRegion("glass", i);
                    sprite = new Sprite(region);
                }
                items.add(sprite);
                float x = 540 - items.get(items.size() - 1).getWidth() / 2;
                positions[i] = new Vector2(x, 1080); // base
                items.get(items.size()-1).setX(positions[i].x);
                items.get(items.size()-1).setY(positions[i].y);
            }
        } else if (category == 2) {
            itemPrefix = "mus";
            prices = mustachePrices;
            selected = GameState.get().mustacheIndex;
            title = Texts.lines[6];
            count = 6;
            positions = new Vector2[count];
            for (int i = 0; i < count; i++) {
                if (i == 0) {
                    items.add(baseItem);
                } else {
                    AtlasRegion region = Assets.get().merchAtlas.findRegion("mustache", i);
                    items.add(new Sprite(region));
                }
                float x = 540f - items.get(items.size() - 1).getWidth() / 2;
                positions[i] = new Vector2(x, 630); // base
                items.get(items.size() - 1).setX(positions[i].x);
                items.get(items.size() - 1).setY(positions[i].y);
            }
        }

        // Measured once so draw can centre the title on x 540.
        titleLabel = new GlyphLayout();
        titleLabel.setText(GameState.get().font, title);

        addActor(buyButton);
        // Tap area 280 by 200 starting at x 400, just above the row's base y.
        buyButton.setBounds(400, positions[0].y + 20, 280, 200);
        buyButton.setTouchable(Touchable.enabled);
        buyButton.addListener(new ActorGestureListener() {
            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                super.touchUp(event, x, y, pointer, button);

                // buy the item
                if (selected == 12) {
                    // item 12 is sold for real money
                    if(!GameState.get().profile.getBoolean(ProductCatalog.hat.key)) {
                        owner.getGame().getHost().purchase(ProductCatalog.hat.key, new Runnable() {
                            @Override
                            public void run() {
                                buySound.play();
                                // The callback marks the hat owned and wears it but takes no
                                // coins.
                                GameState.get().profile.putBoolean(itemPrefix + selected, true);
                                GameState.get().profile.flush();
                                saveSelection();

                                Achievements.checkHatAndGlAchievements();
                            }
                        });
                    }
                } else {
                    // Example: with 1500 coins and hat 1 at 1000, the player is left with 500 and
                    // "hat1" is set true. Index 0 is never bought.
                    if (GameState.get().coins >= prices[selected] && selected > 0) {
                        buySound.play();

                        GameState.get().coins -= prices[selected];
                        if (GameState.get().coins < 0)
                            GameState.get().coins = 0;

                        // mark the item as bought and store the coins
                        GameState.get().profile.putBoolean(itemPrefix + selected, true);
                        GameState.get().profile.putInteger("dudki", GameState.get().coins);
                        GameState.get().profile.flush();

                        // Wears the item just bought, since it is now owned.
                        saveSelection();

                        // notify the achievement service
                        Achievements.checkHatAndGlAchievements();
                        // Analytics is reported only for coin purchases.
                        GameState.get().analytics.buyItem(itemPrefix + "_" + selected);

                    }
                }
            }
        });

        // Flags come from the restored index so the arrows start hidden correctly, e.g. hat 12
        // hides the right arrow.
        if (selected == items.size() - 1) {
            setAtEnd(true);
        }
        if (selected == 0) {
            setAtStart(true);
        }

        // Added after the items are built because SelectorArrow reads the y of item 0.
        addActor(new SelectorArrow(true, this));
        addActor(new SelectorArrow(false, this));
    }

    /**
     * Stores the selection only when the item is owned or is the base item, so scrolling over
     * unbought items keeps the last worn index in GameState. It puts the profile value without
     * flushing it.
     */
    private void saveSelection () {
        if (GameState.get().profile.getBoolean(itemPrefix + selected) || selected == 0) {
            if(category == 0) {
                GameState.get().hatIndex = selected;
            } else if(category == 1) {
                GameState.get().glassIndex = selected;
            } else if(category == 2) {
                GameState.get().mustacheIndex = selected;
            }
            GameState.get().profile.putInteger(itemPrefix+"_", selected);
        }
    }

    public void setAtStart (boolean atStart) {
        this.atStart = atStart;
    }

    public void setAtEnd (boolean atEnd) {
        this.atEnd = atEnd;
    }

    /**
     * Only raises the flag; the movement happens in act.
     */
    public void scrollBack () {
        scrollingBack = true;
    }

    public void scrollForward () {
        scrollingForward = true;
    }

    @Override
    public void act (float delta) {
        super.act(delta);

        if (scrollingBack) {
            // The flags are set for the index being moved to: leaving index 1 means arriving at 0,
            // so the left arrow hides.
            if (selected == 1)
                setAtStart(true);
            else
                setAtEnd(false);

            items.get(selected).translateX(scrollSpeed * delta);
            // Example: an item 200 wide starts at x 440; at 16 units per frame (delta 0.016) it
            // passes 740 after 300 units, about 19 frames.
            if (items.get(selected).getX() > 740) {
                selected--;

                saveSelection();

                scrollingBack = false;
                if (selected < 0)
                    selected = 0;
                Sprite current = items.get(selected);
                // The departing sprite stays where it stopped; each sprite is put back at its rest
                // position when it becomes selected.
                current.setPosition(positions[selected].x, positions[selected].y);

                // The preview reads getSelected from all three shelves.
                owner.refreshPreview();
            }
        }

        if (scrollingForward) {
            // Example: with 8 glasses, leaving index 6 arrives at 7, the last one, so the right
            // arrow hides.
            if (selected >= count - 2) {
                setAtEnd(true);
            } else {
                setAtStart(false);
            }

            items.get(selected).translateX(-scrollSpeed * delta);
            // The sprite slides left until it passes 140, the mirror of the 740 threshold.
            if (items.get(selected).getX() < 140) {
                scrollingForward = false;
                selected++;

                saveSelection();

                Sprite current = items.get(selected);
                current.setPosition(positions[selected].x, positions[selected].y);

                owner.refreshPreview();
            }
        }
    }

    @Override
    public void draw (Batch batch, float parentAlpha) {
        super.draw(batch, parentAlpha);

        // The title sits 330 above item 0, e.g. at y 1880 for hats.
        GameState.get().font.draw(batch, title, 540f - titleLabel.width / 2, items.get(0).getY() + 330);

        // Price and buy button are handled only for items above 0 that the profile does not mark
        // as owned.
        if (selected > 0) {
            if (!GameState.get().profile.getBoolean(itemPrefix + selected)) {
                if (selected == 12) {
                    if(!GameState.get().profile.getBoolean(ProductCatalog.hat.key)) {
                        GameState.get().font.setColor(Color.FOREST);
                        GameState.get().font.getData().setScale(0.75f);
                        // The product cost is shown instead of a coin price, and the shared font's
                        // scale and colour are restored after.
                        GameState.get().font.draw(batch, ProductCatalog.hat.cost + " руб", 450, positions[1].y - 40);
                        GameState.get().font.getData().setScale(1f);
                        GameState.get().font.setColor(Color.WHITE);
                    }
                } else {
                    // positions[1] gives the row's base y, so the coin icon and price sit 100 and
                    // 40 below it.
                    batch.draw(coinIcon, 400f, positions[1].y - 100);
                    GameState.get().font.setColor(priceColor);
                    GameState.get().font.getData().setScale(0.75f);
                    GameState.get().font.draw(batch, "" + prices[selected], 450, positions[1].y - 40);
                    GameState.get().font.getData().setScale(1f);
                    GameState.get().font.setColor(Color.WHITE);
                }
                // The button is shown only while an unowned item is selected.
                buyButton.setVisible(true);
            } else {
                buyButton.setVisible(false);
            }
        }

        // Only the selected item is drawn; the others are kept but not painted.
        items.get(selected).draw(batch);
    }
}
