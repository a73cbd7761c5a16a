/*
 * In-app purchase panel built from a dark panel texture, a header and rows of products from
 * ProductCatalog. Whether the profile owns no-ads and the hat decides between three rows and two.
 * A full-screen backdrop on the back stage closes the shop when tapped. Tapping a row asks the
 * host to buy that product, and the success callback records ownership and coins and then closes
 * the shop. Rows place themselves in setParent from the parent's child count, so they must be
 * added in display order. Removing the shop disposes its texture and shape renderer, so an
 * instance cannot be shown again afterwards.
 */
package com.rensadex.mrdudec.screens;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasRegion;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer.ShapeType;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Align;
import com.rensadex.mrdudec.GameScreen;
import com.rensadex.mrdudec.shop.Assets;
import com.rensadex.mrdudec.shop.Closeable;
import com.rensadex.mrdudec.shop.GameState;
import com.rensadex.mrdudec.shop.ProductCatalog;

public class ShopScreen extends Group implements Closeable {
    private final Actor backdrop;
    private final GameScreen game;
    private final GlyphLayout glyphLayout;
    private final Sprite exitButton;
    private final Texture panelTexture;
    private final ShapeRenderer shapeRenderer;

    public ShopScreen(final GameScreen game) {
        this.game = game;
        // The pixels are uploaded into the Texture, so the Pixmap can be disposed right after.
        Pixmap pixmap = new Pixmap(940, 1615, Pixmap.Format.RGB888);
        pixmap.setColor(new Color(0x0f0f0fff));
        pixmap.fill();
        this.panelTexture = new Texture(pixmap);
        pixmap.dispose();
        this.exitButton = new Sprite(Assets.get().menuAtlas.findRegion("exit_btn"));
        // With the origin at 0,0, scaling shrinks the sprite toward its bottom-left corner, so it
        // stays anchored at 494,82.
        this.exitButton.setOrigin(0.0f, 0.0f);
        this.exitButton.setScale(0.42f);
        this.exitButton.setPosition(494.0f, 82.0f);
        this.glyphLayout = new GlyphLayout();
        this.shapeRenderer = new ShapeRenderer();
        // Without no-ads, three rows are offered, each bundling no-ads. With no-ads already owned,
        // two coin-only rows are offered.
        if (!GameState.get().profile.getBoolean(ProductCatalog.noAds.key)) {
            // The second argument is the layout slot that setParent uses to pick text and icon
            // positions.
            addActor(new ShopItemRow(ProductCatalog.noAds, 1));
            addActor(new ShopItemRow(ProductCatalog.noAdsPlus500, 2));
            ShopItemRow stateRow;
            // The hat bundle is offered only while the hat is not owned.
            if (!GameState.get().profile.getBoolean(ProductCatalog.hat.key)) {
                stateRow = new ShopItemRow(ProductCatalog.noAdsPlus1000Hat, 3);
            } else {
                stateRow = new ShopItemRow(ProductCatalog.noAdsPlus1000, 3);
            }
            addActor(stateRow);
        } else {
            // Uses slot 2 for its layout, but as the first child it gets the top row position.
            addActor(new ShopItemRow(ProductCatalog.coins500, 2));
            ShopItemRow stateRow;
            if (!GameState.get().profile.getBoolean(ProductCatalog.hat.key)) {
                stateRow = new ShopItemRow(ProductCatalog.coins1000Hat, 3);
            } else {
                stateRow = new ShopItemRow(ProductCatalog.coins1000, 3);
            }
            addActor(stateRow);
        }
        this.backdrop = new Actor();
        this.backdrop.setBounds(0.0f, 0.0f, 1080.0f, 1920.0f);
        // Attached here rather than in setStage, and detached only by close().
        game.getBackStage().addActor(this.backdrop);
        this.backdrop.addListener(new ActorGestureListener() {
            @Override
            public void tap(InputEvent event, float x, float y, int count, int button) {
                ShopScreen.this.close();
            }
        });
    }

    @Override
    protected void setStage(Stage stage) {
        super.setStage(stage);
        // Runs on attach and on removal alike.
        GameState.get().screen = this;
        // Each opening builds a new shop, so its removal is its end.
        if (stage == null) {
            this.panelTexture.dispose();
            this.shapeRenderer.dispose();
        }
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        // Draw order is panel, exit sprite, rows, then the header, so the header sits on top.
        batch.draw(this.panelTexture, 70.0f, 240.0f);
        this.exitButton.draw(batch);
        super.draw(batch, parentAlpha);
        GameState.get().font.getData().setScale(0.75f);
        // With a width of 1080 the header is centred across the screen.
        glyphLayout.setText(GameState.get().font, "Что бы легче игралось", Color.WHITE, 1080.0f, Align.center, false);
        GameState.get().font.draw(batch, glyphLayout, 0.0f, 1800.0f);
        GameState.get().font.getData().setScale(1.0f);
    }

    @Override
    public void close() {
        remove();
        this.backdrop.remove();
        GameState.get().menuOpen = false;
        this.game.useWorldInput();
        // Must come after remove(), because remove() calls setStage(null), which points screen
        // back at this shop.
        GameState.get().screen = this.game.getGameplay();
    }

    class ShopItemRow extends Actor {
        /**
         * The price shown on the buy button in rubles.
         */
        private final int cost;
        private final AtlasRegion coinRegion;
        private Sprite hatImage;
        private final int index;
        private final ProductCatalog.Product item;
        /**
         * Absolute x of the coin icon. Zero means no icon is drawn.
         */
        private int iconX;
        private Vector2 position;
        private int hatX;
        private String priceText;
        private String subtitleText;

        ShopItemRow(final ProductCatalog.Product item, int index) {
            this.index = index;
            this.item = item;
            // The actor colour is used for both the buy button outline and its label.
            setColor(new Color(0x71b15cff));
            this.cost = item.cost;
            this.coinRegion = Assets.get().menuAtlas.findRegion("dud");
            this.iconX = 0;
            this.hatX = 0;
            // The purchase callback marks the product owned under its string name, adds its coin
            // reward to coins and saves it, then closes the shop.
            addListener(new ActorGestureListener() {
                @Override
                public void tap(InputEvent event, float x, float y, int count, int button) {
                    // item.toString() serves both as the product id sent to the host and as the
                    // profile key for ownership.
                    game.getHost().purchase(item.toString(), new Runnable() {
                        @Override
                        public void run() {
                            GameState.get().profile.putBoolean(item.toString(), true);
                            // Products with no coin reward skip the balance update and the flush
                            // in this callback.
                            if (item.reward > 0) {
                                GameState.get().coins += item.reward;
                                GameState.get().profile.putInteger("dudki", GameState.get().coins);
                                GameState.get().profile.flush();
                            }
                            // Calls the enclosing ShopScreen.close().
                            close();
                        }
                    });
                }
            });
        }

        @Override
        protected void setParent(Group parent) {
            super.setParent(parent);
            if (parent != null) {
                // Rows are stacked by the order in which they were added to the parent.
                int itemIndex = parent.getChildren().size;
                this.position = new Vector2(108.0f, 1354 - ((itemIndex - 1) * 450));
                // The buy button area sits 145 units below the row origin. For the first row it
                // spans y 1209 to 1327 and x 509 to 972.
                setBounds(509.0f, position.y - 145.0f, 463.0f, 118.0f);
                // The slot picks the layout, and within a slot the product key picks the variant.
                // The runs of spaces pad the centred strings, while iconX and hatX give absolute x
                // positions for the coin icon and hat drawn alongside them.
                switch (this.index) {
                    case 1:
                        this.subtitleText = "БЕЗ РЕКЛАМЫ";
                        return;
                    case 2:
                        if (item.key.equals(ProductCatalog.coins500.key)) {
                            this.subtitleText = null;
                            this.priceText = "500";
                            this.iconX = 620;
                            return;
                        } else {
                            this.subtitleText = "БЕЗ РЕКЛАМЫ            ";
                            this.priceText = "                          + 500";
                            this.iconX = 820;
                            return;
                        }
                    case 3:
                        if (item.key.equals(ProductCatalog.coins1000Hat.key)) {
                            this.subtitleText = null;
                            this.priceText = "1000      +       ";
                            // Hat frame 12 from the merch atlas, scaled from its bottom-left
                            // corner to 0.4.
                            this.hatImage = new Sprite(Assets.get().merchAtlas.findRegion("hat", 12));
                            this.hatImage.setOrigin(0.0f, 0.0f);
                            this.hatImage.setScale(0.4f);
                            this.iconX = 550;
                            this.hatX = 640;
                            hatImage.setPosition(hatX, position.y + 70.0f);
                            return;
                        } else if (item.key.equals(ProductCatalog.coins1000.key)) {
                            this.subtitleText = null;
                            this.priceText = "1000";
                            this.iconX = 635;
                            return;
                        } else if (item.key.equals(ProductCatalog.noAdsPlus1000.key)) {
                            this.subtitleText = "БЕЗ РЕКЛАМЫ +                    ";
                            this.priceText = "                    1000";
                            this.iconX = 790;
                            return;
                        } else {
                            this.subtitleText = "БЕЗ РЕКЛАМЫ                                   ";
                            this.priceText = "              + 1000      +";
                            this.iconX = 710;
                            this.hatImage = new Sprite(Assets.get().merchAtlas.findRegion("hat", 12));
                            this.hatImage.setOrigin(0.0f, 0.0f);
                            this.hatImage.setScale(0.4f);
                            this.hatX = 800;
                            hatImage.setPosition(hatX, position.y + 70.0f);
                            return;
                        }
                    default:
                        return;
                }
            }
        }

        @Override
        public void draw(Batch batch, float parentAlpha) {
            // The batch must end before the ShapeRenderer begins, and sharing its projection keeps
            // the outlines in the same coordinates as the sprites.
            batch.end();
            shapeRenderer.setProjectionMatrix(batch.getProjectionMatrix());
            shapeRenderer.begin(ShapeType.Line);
            shapeRenderer.setColor(Color.WHITE);
            // The outer outline frames the row at 864 by 258. The second outline traces the buy
            // button's bounds in the row colour.
            GameState.get().drawRoundedRect(shapeRenderer, position.x, position.y, 864.0f, 258.0f, 12.0f);
            shapeRenderer.setColor(getColor());
            GameState.get().drawRoundedRect(shapeRenderer, getX(), getY(), getWidth(), getHeight(), 12.0f);
            shapeRenderer.end();
            batch.begin();
            GameState.get().font.getData().setScale(0.7f);
            if (this.subtitleText != null) {
                glyphLayout.setText(GameState.get().font, subtitleText, Color.WHITE, 1080.0f, Align.center, false);
                // The subtitle and the price are both centred across 1080 at the same baseline, so
                // their padded strings share one line.
                GameState.get().font.draw(batch, glyphLayout, 0.0f, position.y + 150.0f);
            }
            if (this.priceText != null) {
                glyphLayout.setText(GameState.get().font, priceText, Color.YELLOW, 1080.0f, Align.center, false);
                GameState.get().font.draw(batch, glyphLayout, 0.0f, position.y + 150.0f);
            }
            GameState.get().font.getData().setScale(1.0f);
            if (this.iconX > 0) {
                batch.draw(coinRegion, iconX, position.y + 80.0f);
            }
            if (this.hatImage != null) {
                hatImage.draw(batch);
            }
            GameState.get().font.getData().setScale(0.5f);
            GameState.get().font.setColor(getColor());
            // The label sits 70 units in from the buy button's lower-left corner, in the row
            // colour, and the font is then reset to white at scale 1.0.
            GameState.get().font.draw(batch, "КУПИТЬ ЗА " + this.cost + " РУБ", getX() + 70.0f, getY() + 70.0f);
            GameState.get().font.setColor(Color.WHITE);
            GameState.get().font.getData().setScale(1.0f);
        }
    }
}
