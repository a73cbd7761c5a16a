/*
 * Hosts the libGDX game in a full-screen activity and serves the game's platform calls: ads go
 * through AdManager, achievements through GoogleSignInHelper, sharing through ACTION_SEND intents,
 * and in-app purchases through a billing client. onCreate builds the game view, the AdManager and
 * the text table, then sets up billing, whose first inventory query fills purchaseInventory. That
 * cached inventory drives restorePurchases and the consume step in QueryInventoryListener.
 * purchase() stores a callback and starts PurchaseRunnable on the UI thread. Each result that
 * reaches the billing listener grants rewards when its state is PURCHASED, flushes the profile,
 * posts that callback to the render thread and queries the inventory again.
 */
package com.rensadex.mrdudec;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;

import com.rensadex.mrdudec.achievements.AchievementService;
import com.rensadex.mrdudec.shop.Callback;
import com.rensadex.mrdudec.shop.GameState;
import com.rensadex.mrdudec.shop.MenuScreen;
import com.rensadex.mrdudec.shop.ProductCatalog;
import com.rensadex.mrdudec.shop.Texts;

import billing.g0;
import billing.o0;

public class AndroidLauncher extends AndroidApplication implements MenuScreen, AchievementService {
	/**
	 * Set by purchase() and run after every result that reaches the billing listener, whether or
	 * not that result was a purchase.
	 */
	private Runnable pendingRunnable;
	/**
	 * Filled asynchronously by queryInventory() and null until the first query answers;
	 * restorePurchases() and QueryInventoryListener both check for null.
	 */
	e.a.a.a.x.b_2 purchaseInventory;
	e.a.a.a.a_2 billingClient;

	private FrameLayout contentFrame;
	private View gameView;
	private MainGame gameController;
	private GoogleSignInHelper platformHelper;
	private AdManager adManager;

	/**
	 * Asks for the "inapp" products listed by ProductCatalog.names() and caches the "inapp" part
	 * of the answer. It runs at setup and after each billing result, so the cache keeps up with
	 * new purchases.
	 */
	private void queryInventory() {
		e.a.a.a.x inventory = billingClient.a();
		e.a.a.a.x.d_2 request = e.a.a.a.x.d_2.c();
		request.b();
		request.a("inapp", ProductCatalog.names());
		inventory.a(request, new e.a.a.a.x.a_2() {
			@Override
			public void a(e.a.a.a.x.c_2 result) {
				purchaseInventory = result.a("inapp");
			}
		});
	}

	private void initWordList() {
		// Entries are positional, so reordering them changes which string sits at each index of
		// Texts.lines.
		Texts.lines = new String[] {
			getString(R.string.game_over),
			getString(R.string.play),
			getString(R.string.playlist),
			getString(R.string.shop),
			getString(R.string.hat),
			getString(R.string.glass),
			getString(R.string.mus),
			getString(R.string.classic),
			getString(R.string.dudec),
			getString(R.string.sad),
			getString(R.string.king),
			getString(R.string.magic),
			getString(R.string.fast),
			getString(R.string.gallant),
			getString(R.string.help_text),
			getString(R.string.sign),
			getString(R.string.wait),
			getString(R.string.gopec),
			getString(R.string.open_secret),
			getString(R.string.policy_text),
			getString(R.string.read_policy_text),
			getString(R.string.accept),
			getString(R.string.quit) };
	}

	/**
	 * Always marks sku itself, and bundle skus also mark what they contain. For example,
	 * noAdsPlus1000Hat marks its own sku, noAds, hat and "hat12". These are independent ifs
	 * rather than else-if, and nothing is flushed here; callers flush.
	 */
	private void grantPurchasedRewards(String sku) {
		GameState.get().profile.putBoolean(sku, true);
		if (sku.equals(ProductCatalog.noAdsPlus1000Hat.key)) {
			GameState.get().profile.putBoolean(ProductCatalog.noAds.key, true);
			GameState.get().profile.putBoolean(ProductCatalog.hat.key, true);
			GameState.get().profile.putBoolean("hat12", true);
		}
		if (sku.equals(ProductCatalog.noAdsPlus500.key)) {
			GameState.get().profile.putBoolean(ProductCatalog.noAds.key, true);
		}
		if (sku.equals(ProductCatalog.noAdsPlus1000.key)) {
			GameState.get().profile.putBoolean(ProductCatalog.noAds.key, true);
		}
		if (sku.equals(ProductCatalog.coins1000Hat.key)) {
			GameState.get().profile.putBoolean(ProductCatalog.hat.key, true);
			GameState.get().profile.putBoolean("hat12", true);
		}
		if (sku.equals(ProductCatalog.hat.key)) {
			GameState.get().profile.putBoolean("hat12", true);
		}
	}

	private void setupBilling() {
		// App.getInstance() is assigned in App's constructor, so this needs App to exist as the
		// application object.
		billingClient = e.a.a.a.m.a(this, App.getInstance().getBillingFlow());
		billingClient.b();
		billingClient.a(new o0<g0>() {
			@Override
			public void a(int op, Exception e) {
				// On a failed operation only a stack trace and a toast appear; pendingRunnable
				// does not run and the inventory is not re-queried.
				e.printStackTrace();
				Toast.makeText(AndroidLauncher.this, R.string.error_buy, Toast.LENGTH_SHORT).show();
			}

			@Override
			public void a(g0 result) {
				// Only a PURCHASED state grants rewards, with the result's a field taken as the
				// sku. The flush, the callback and the re-query happen for every result.
				if (result.c.equals(g0.a_2.PURCHASED)) {
					grantPurchasedRewards(result.a);
				}
				GameState.get().profile.flush();
				// The callback touches game state, so it is posted to the libGDX render thread
				// rather than run here.
				com.badlogic.gdx.Gdx.app.postRunnable(new Runnable() {
					@Override
					public void run() {
						if (pendingRunnable != null) {
							pendingRunnable.run();
						}
					}
				});
				queryInventory();
			}
		});
		queryInventory();
	}

	private void hideSystemUi() {
		View view = getWindow().getDecorView();
		// Hide the system bars; sticky immersive mode from API 19 on.
		int flags = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
		// Below API 16 only the navigation bar is hidden. From 16 on, the flag set is replaced so
		// that the status bar also hides and the layout extends under both bars.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
			flags = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
				| View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN;
		}
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			// OR-ed in, so the API 16 flags stay set.
			flags |= View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
		}
		view.setSystemUiVisibility(flags);
	}

	@Override
	public void shareScore(int score) {
		// The logo goes out as an android.resource URI labelled image/jpeg, and the flag grants
		// the receiving app read access to it.
		Uri imageUri = Uri.parse("android.resource://" + getPackageName() + "/drawable/logo");
		Intent share = new Intent();
		share.setAction(Intent.ACTION_SEND);
		share.putExtra(Intent.EXTRA_TEXT,
			"Я только что набрал " +
			score +
			" очков играя в Мистера Дудца. Побей мой рекорд. https://link.example/game");
		share.putExtra(Intent.EXTRA_STREAM, imageUri);
		share.setType("image/jpeg");
		share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
		startActivity(Intent.createChooser(share, "Поделиться через..."));
	}

	@Override
	public void showRewardedAd(Callback listener) {
		adManager.showRewardedAd(listener);
	}

	@Override
	public void unlock(String achievementId, int place) {
		// '9' when the achievement was sent for the signed-in player, '1' otherwise.
		if (platformHelper.isSignedIn()) {
			platformHelper.unlockAchievement(achievementId);
			// place selects which character of progressCode is overwritten.
			GameState.get().progressCode.setCharAt(place, '9');
		} else {
			GameState.get().progressCode.setCharAt(place, '1');
		}
	}

	@Override
	public void purchase(String sku, Runnable runPurchase) {
		// Stored before the flow starts; the billing listener runs it once a result arrives.
		pendingRunnable = runPurchase;
		// PurchaseRunnable calls into billingClient, so it is started on the UI thread.
		runOnUiThread(new PurchaseRunnable(this, sku));
	}

	@Override
	public void showInterstitial(Runnable runWithoutAd) {
		// With the no-ads flag set, and not in test mode, the action runs at once on the caller's
		// thread. Otherwise AdManager posts it to the render thread after the ad closes, or right
		// away when no ad is loaded.
		if ((GameState.get().profile.getBoolean(ProductCatalog.noAds.key)) && !adManager.isTestMode()) {
			runWithoutAd.run();
		} else {
			adManager.showInterstitialAd(runWithoutAd);
		}
	}

	@Override
	public void showToast(final String message) {
		// handler comes from AndroidApplication, so the game can call this from its render thread
		// and the toast is still shown from the handler.
		this.handler.post(new Runnable() {
			@Override
			public void run() {
				Toast.makeText(AndroidLauncher.this, message, Toast.LENGTH_LONG).show();
			}
		});
	}

	@Override
	public String getPlayerId() {
		return "1.2 \"37\"";
	}

	@Override
	public String getAppPackage() {
		return getPackageName();
	}

	@Override
	public boolean isRewardedAdReady() {
		return adManager.isRewardedLoaded();
	}

	@Override
	public void shareGame() {
		Uri imageUri = Uri.parse("android.resource://" + getPackageName() + "/drawable/logo");
		Intent share = new Intent();
		share.setAction(Intent.ACTION_SEND);
		share.putExtra(
				Intent.EXTRA_TEXT,
				"Я играю в Мистера Дудца, и наслаждаюсь его божественной музыкой. Поиграй и ты тоже. https://link.example/game");
		share.putExtra(Intent.EXTRA_STREAM, imageUri);
		share.setType("image/jpeg");
		share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
		startActivity(Intent.createChooser(share, "Поделиться через..."));
	}

	@Override
	public void submit() {
		gameController.unlockAchievements();
		platformHelper.showAchievements();
	}

	@Override
	public void resumeGame() {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// Each call starts new loads, and a successful load replaces any ad already held.
				adManager.loadAds();
			}
		});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Every activity result goes to both the sign-in helper and the billing client, whatever
		// its requestCode.
		platformHelper.onActivityResult(requestCode, resultCode, data);
		billingClient.a(requestCode, resultCode, data);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		platformHelper = new GoogleSignInHelper(this);
		AndroidApplicationConfiguration configuration = new AndroidApplicationConfiguration();
		contentFrame = new FrameLayout(this);
		FrameLayout.LayoutParams contentLayoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
		contentFrame.setLayoutParams(contentLayoutParams);
		// The activity is passed twice, once as the game's MenuScreen and once as its
		// AchievementService.
		gameController = new MainGame(this, this, new FirebaseTracker(this));
		gameView = initializeForView(gameController, configuration);
		FrameLayout.LayoutParams gameViewLayoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
		gameView.setLayoutParams(gameViewLayoutParams);
		contentFrame.addView(gameView);
		// false selects the resource unit ids; true would switch AdManager to its fixed test ids.
		adManager = new AdManager(this, false);
		setContentView(contentFrame);
		initWordList();
		// Billing is set up last, and the first inventory query starts inside it.
		setupBilling();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		billingClient.c();
	}

	@Override
	protected void onResume() {
		super.onResume();
		hideSystemUi();
		platformHelper.signInSilently();
	}

	@Override
	public void restorePurchases() {
		// Until an inventory query has answered, this does nothing, not even clearing first_start.
		if (purchaseInventory != null) {
			for (String sku : ProductCatalog.names()) {
				if (purchaseInventory.a(sku)) {
					// Each owned sku is granted through the same path as a new purchase, and one
					// flush afterwards saves all of them.
					grantPurchasedRewards(sku);
				}
			}
			GameState.get().profile.putBoolean("first_start", false);
			GameState.get().profile.flush();
		}
	}

	public FrameLayout getContentFrame() {
		return contentFrame;
	}
}
