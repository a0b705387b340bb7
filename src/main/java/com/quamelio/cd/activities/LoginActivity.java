/*
 * Runs the entry screen of a video chat app and takes the user from nickname entry to the search
 * screen. The Go button checks the name, the network state and a stored terms flag, then calls the
 * backend login with the device id, nickname and gender. On success it creates or reuses a
 * QuickBlox account derived from the backend user id and starts CallService. The service result
 * arrives in onActivityResult, which signs in again and calls the backend updateUser, then shows
 * an interstitial (AppLovin path) or hands off to the App ads manager (AdMob path) before opening
 * SearchActivity. The screen also shows a banner, an optional promo dialog, deep-link redirects
 * taken from intent extras, and an exit dialog with a native ad. State such as qbUser, androidId,
 * gender and the ad objects is shared across these asynchronous callbacks.
 */
package com.quamelio.cd.activities;

import android.app.Dialog;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.nativeAds.MaxNativeAdListener;
import com.applovin.mediation.nativeAds.MaxNativeAdLoader;
import com.applovin.mediation.nativeAds.MaxNativeAdView;
import com.applovin.mediation.nativeAds.MaxNativeAdViewBinder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.OnClickListener;
import com.orhanobut.dialogplus.ViewHolder;
import com.quamelio.cd.App;
import com.quamelio.cd.R;
import com.quamelio.cd.core.utils.InputUtils;
import com.quamelio.cd.core.utils.SharedPrefsHelper;
import com.quamelio.cd.helpers.QbCallback;
import com.quamelio.cd.helpers.SessionHelper;
import com.quamelio.cd.helpers.TermsHintHelper;
import com.quamelio.cd.network.ApiClient;
import com.quamelio.cd.network.ApiService;
import com.quamelio.cd.pojo.login.MainLogin;
import com.quamelio.cd.service.WatchService;
import com.quamelio.cd.services.CallService;
import com.quamelio.cd.util.AppPrefs;
import com.quamelio.cd.util.UserPrefs;
import com.quamelio.cd.util.ads.BannerAdHelper;
import com.quamelio.cd.util.ads.InterstitialAdHelper;
import com.quickblox.core.QBEntityCallback;
import com.quickblox.core.exception.QBResponseException;
import com.quickblox.core.helper.StringifyArrayList;
import com.quickblox.users.model.QBUser;
import com.wang.avi.AVLoadingIndicatorView;

import java.text.NumberFormat;
import java.util.Locale;

import net.igenius.customcheckbox.CustomCheckBox;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The screen is registered as a MaxAdRevenueListener, but its onAdRevenuePaid does nothing. Every
 * network callback below updates this Activity's views directly, so each failure branch must
 * restore userContainer and hide progressView, or the form stays hidden.
 */
public class LoginActivity extends BaseActivity implements MaxAdRevenueListener {

    RadioGroup genderRadioGroup;
    /**
     * Set only by onRadioButtonClicked and sent as-is to apiService.login. A user who never
     * touches the radio group is sent as 1.
     */
    int gender = 1;// 0=female, 1=male

    /**
     * Assigned in prepareUserAndConnect before CallService starts, and read again in
     * onActivityResult. The service round trip relies on this field still holding the same user.
     */
    private QBUser qbUser;
    private EditText userNameInput;
    private String logTag = LoginActivity.class.getSimpleName();
    LinearLayout userContainer;
    AVLoadingIndicatorView progressView;

    /**
     * Read from Settings.Secure in setupViews and passed as the device key to both backend calls,
     * login and updateUser.
     */
    private String androidId;
    CustomCheckBox termsCheckBox;
    ImageView moreIcon;
    /**
     * These three extras are filled from the launching Intent by handleExternalLinks. launch() is
     * the producer that puts them there.
     */
    String packageName = null;
    String browserLink = null;
    String youtubeId = null;
    /**
     * Created fresh in each loadAds call. dismissAdLoader only shows it once it reports loaded.
     */
    InterstitialAdHelper adManager;
    /**
     * Created by showProgressDialog, which loginWithUserId always calls before loadAds. This
     * ordering is what lets the loadAds callbacks dereference it.
     */
    DialogPlus loadingDialog;
    /**
     * Set to true in onCreate. Nothing in this class resets it to false.
     */
    public static boolean isCreated = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.quamelio.cd.R.layout.activity_login1);
        // WatchService is started on every creation of this screen, before any view setup.
        startService(new Intent(LoginActivity.this, WatchService.class));
        // setupViews must run before the code below. It binds the fields and may already pop the
        // version alert and the terms notice on top of this screen.
        setupViews();
        isCreated = true;

        TextView tvAddress = findViewById(com.quamelio.cd.R.id.tvTermsCondition);
        Spannable spannable = new SpannableString("By using this video chat you agree with our");
        spannable.setSpan(new ForegroundColorSpan(Color.WHITE), 0, spannable.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvAddress.setText(spannable);

        Spannable spannable2 = new SpannableString("\u00A0rules");
        spannable2.setSpan(new ForegroundColorSpan(Color.RED), 0, spannable2.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvAddress.append(spannable2);

        Spannable spannable3 = new SpannableString(".\u00A0Rules violators will be banned. Try to keep your face visible in camera frame.");
        spannable3.setSpan(new ForegroundColorSpan(Color.WHITE), 0, spannable3.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvAddress.append(spannable3);

        Spannable spannable4 = new SpannableString(" Click here to");
        spannable4.setSpan(new ForegroundColorSpan(Color.WHITE), 0, spannable4.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvAddress.append(spannable4);

        Spannable spannable5 = new SpannableString(" READ MORE");
        spannable5.setSpan(new ForegroundColorSpan(Color.RED), 0, spannable5.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvAddress.append(spannable5);

        // The click listener covers the whole TextView, not only the red spans, so tapping
        // anywhere in the text opens the terms screen.
        tvAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(LoginActivity.this, TermsAndConditionActivity.class));
            }
        });
        termsCheckBox = findViewById(R.id.customCheckBox);
        termsCheckBox.setOnCheckedChangeListener(new CustomCheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CustomCheckBox checkBox, boolean isChecked) {
                Log.d("CustomCheckBox", String.valueOf(isChecked));
                // The checkbox state is persisted immediately. The Go button reads this
                // preference, not the checkbox, to decide whether terms were accepted.
                UserPrefs.putBoolean(UserPrefs.KEY_TERMS_AGREED, isChecked, LoginActivity.this);
            }
        });
        // Restores the previously saved agreement, so a returning user does not have to tick the
        // box again.
        final boolean alreadyChecked = UserPrefs.getBoolean(UserPrefs.KEY_TERMS_AGREED, false, this);
        termsCheckBox.setChecked(alreadyChecked);
        handleExternalLinks();
        TextView tvBannerLoading = findViewById(R.id.tv_banner_loading);
        FrameLayout adContainer = findViewById(R.id.ad_view_container);
        // One stored flag picks the ad network for the whole screen. true uses the App-wide AdMob
        // manager for the banner; false uses BannerAdHelper. The same flag selects the native ad
        // in the exit dialog and the interstitial path after login.
        boolean isAdmob = AppPrefs.getBoolean(AppPrefs.KEY_ADMOB_ENABLED, false, this);
        if (isAdmob) {
            App.getInstance().adsManager.loadBanner(this, adContainer, tvBannerLoading);
        } else {
            new BannerAdHelper(this, adContainer);
        }
        // The promo dialog appears only when the remote-config style flag FAB_WEB_DIALOG_SHOW was
        // stored as true. A missing key defaults to false.
        boolean showAppOpenDialog = AppPrefs.getBoolean("FAB_WEB_DIALOG_SHOW", false, this);
        if (showAppOpenDialog) {
            showAppOpenDialog();
        }

    }

    /**
     * Only the first non-empty extra is acted on, in the order package name, browser link, YouTube
     * id. A null or "" value counts as absent.
     */
    private void handleExternalLinks() {
        packageName = getIntent().getStringExtra("package_name");
        browserLink = getIntent().getStringExtra("browser_link");
        youtubeId = getIntent().getStringExtra("youtube_id");
        if (packageName != null && !packageName.equals("")) {
            Log.i("OneSignalExample", "customkey set with value: " + packageName);
            try {

                try {
                    // Tries the Play Store app's market: scheme first. If no activity handles it,
                    // it falls back to the https store page. Failures of the fallback are
                    // swallowed by the outer catch.
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName))
                            .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                } catch (android.content.ActivityNotFoundException anfe) {
                    startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
                }
            } catch (Exception e) {
                e.getMessage();
            }

        } else if (browserLink != null && !browserLink.equals("")) {
            try {
                // Opens the link in whatever app handles ACTION_VIEW. There is no fallback; the
                // user only gets a toast when nothing can handle it.
                Intent i = new Intent(Intent.ACTION_VIEW);
                i.setData(Uri.parse(browserLink));
                startActivity(i);
            } catch (android.content.ActivityNotFoundException e) {
                Toast.makeText(this, "No application can handle this request."
                        + " Please install a webbrowser", Toast.LENGTH_LONG).show();
                e.printStackTrace();
            }
        } else if (youtubeId != null && !youtubeId.equals("")) {
            Intent appIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("vnd.youtube:" + youtubeId));
            Intent webIntent = new Intent(Intent.ACTION_VIEW,
                    Uri.parse("http://www.youtube.com/watch?v=" + youtubeId));
            try {
                startActivity(appIntent);
            } catch (android.content.ActivityNotFoundException exc) {
                startActivity(webIntent);
            }
        }
    }

    private void clearUserNameField() {
        InputUtils.clear(userNameInput);
    }

    private void setupViews() {
        setActionBarTitle(com.quamelio.cd.R.string.title_login_activity);
        // The action bar title is set and then the bar is hidden, so the title only matters if
        // something shows the bar again.
        if (getSupportActionBar() != null){
            getSupportActionBar().hide();
        }
        genderRadioGroup = findViewById(R.id.radioGroup1);
        progressView = findViewById(com.quamelio.cd.R.id.stylishProgress);
        userContainer = findViewById(com.quamelio.cd.R.id.userContainer);
        moreIcon = findViewById(com.quamelio.cd.R.id.ivMore);
        userNameInput = findViewById(com.quamelio.cd.R.id.user_name);

        // The device id is also written to AppPrefs so other screens can read it without querying
        // Settings again.
        androidId = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
        AppPrefs.putString(AppPrefs.KEY_ANDROID_ID, androidId, this);

        // Checks run in a fixed order: empty nickname shows an alert, no network shows an alert,
        // terms not agreed shows a hint on the checkbox. Only when all three pass does the form
        // hide, the spinner show and the login chain start.
        findViewById(com.quamelio.cd.R.id.ivLetsGO).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!userNameInput.getText().toString().equals("")) {
                    if (!App.getInstance().isOnline()) {
                        App.getInstance().showAlert(LoginActivity.this, "Internet Requires!", "Internet requires to get connected..");
                    } else {
                        boolean termsConditionAgreed = UserPrefs.getBoolean(UserPrefs.KEY_TERMS_AGREED, false, LoginActivity.this);
                        if (!termsConditionAgreed) {
                            TermsHintHelper.show(LoginActivity.this, termsCheckBox);
                        } else {
                            userContainer.setVisibility(View.INVISIBLE);
                            progressView.setVisibility(View.VISIBLE);
                            clearUserNameField();
                            requestLogin();
                        }
                    }
                } else {
                    App.getInstance().showAlert(LoginActivity.this, "Username Requires",
                            "Please enter username or nickname to meet the strangers.");
                }
            }
        });
        findViewById(com.quamelio.cd.R.id.ivMore).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(LoginActivity.this, MoreActivity.class));
            }
        });
        // The version check and the terms notice both run during setupViews, so both dialogs can
        // be stacked over the login form on first launch.
        checkAppVersion();
        // KEY_SHOW_NOTICE defaults to true, so the notice appears until the user taps Agree in
        // showTermsDialog.
        boolean showTermsNotice = UserPrefs.getBoolean(UserPrefs.KEY_SHOW_NOTICE, true, LoginActivity.this);
        if (showTermsNotice) {
            showTermsDialog();
        }
    }

    /**
     * Whatever the outcome, the user ends up in openSearch. A close leads there after the ad; a
     * failure dismisses the loading dialog and goes straight there; a load dismisses the dialog
     * and shows the ad through dismissAdLoader.
     */
    private void loadAds() {
        adManager = new InterstitialAdHelper(this, this, new InterstitialAdHelper.Listener() {
            @Override
            public void onAdClosed() {
                openSearch();
            }

            @Override
            public void onAdFailed(String error) {
                if (loadingDialog.isShowing())
                    loadingDialog.dismiss();
                openSearch();
            }

            @Override
            public void onAdLoaded() {
                if (loadingDialog.isShowing())
                    loadingDialog.dismiss();
                dismissAdLoader();
            }

        });
        adManager.loadAd();
    }

    /**
     * The password is rebuilt from the stored backend user id so it matches what createUser set.
     * For example, id 42 gives "UserPass42". This matters because the user object returned by
     * QuickBlox does not carry the password used to create it.
     */
    private void prepareUserAndConnect(QBUser user) {
        int userId = AppPrefs.getInt(AppPrefs.KEY_USER_ID, 0, LoginActivity.this);
        String passwordUnsecured = "UserPass" + userId;
        user.setPassword(passwordUnsecured);
        qbUser = user;
        startCallService(qbUser);
    }

    private MaxNativeAdView nativeAdView;
    private FrameLayout adPlaceholder;
    private MaxAd currentAd;
    private MaxNativeAdLoader nativeAdLoader;
    private NativeAd nativeAd;

    /**
     * Each child view is first registered with the NativeAdView so the SDK knows which views hold
     * which assets. Then every optional asset is filled in or hidden.
     */
    private void populateNativeAd(NativeAd nativeAd, NativeAdView nativeAdView) {
        nativeAdView.setMediaView(nativeAdView.findViewById(com.quamelio.cd.R.id.ad_media));
        nativeAdView.setHeadlineView(nativeAdView.findViewById(com.quamelio.cd.R.id.ad_headline));
        nativeAdView.setBodyView(nativeAdView.findViewById(com.quamelio.cd.R.id.ad_body));
        nativeAdView.setCallToActionView(nativeAdView.findViewById(com.quamelio.cd.R.id.ad_call_to_action));
        nativeAdView.setIconView(nativeAdView.findViewById(com.quamelio.cd.R.id.ad_app_icon));
        nativeAdView.setPriceView(nativeAdView.findViewById(com.quamelio.cd.R.id.ad_price));
        nativeAdView.setStarRatingView(nativeAdView.findViewById(com.quamelio.cd.R.id.ad_stars));
        nativeAdView.setStoreView(nativeAdView.findViewById(com.quamelio.cd.R.id.ad_store));
        nativeAdView.setAdvertiserView(nativeAdView.findViewById(com.quamelio.cd.R.id.ad_advertiser));

        ((TextView) nativeAdView.getHeadlineView()).setText(nativeAd.getHeadline());
        // Headline and media are set without null checks; all later assets are treated as
        // optional.
        nativeAdView.getMediaView().setMediaContent(nativeAd.getMediaContent());

        if (nativeAd.getBody() == null) {
            nativeAdView.getBodyView().setVisibility(View.INVISIBLE);
        } else {
            nativeAdView.getBodyView().setVisibility(View.VISIBLE);
            ((TextView) nativeAdView.getBodyView()).setText(nativeAd.getBody());
        }

        if (nativeAd.getCallToAction() == null) {
            nativeAdView.getCallToActionView().setVisibility(View.INVISIBLE);
        } else {
            nativeAdView.getCallToActionView().setVisibility(View.VISIBLE);
            ((Button) nativeAdView.getCallToActionView()).setText(nativeAd.getCallToAction());
        }

        // A missing icon uses GONE, so it frees its layout space. The other missing assets use
        // INVISIBLE and keep their space.
        if (nativeAd.getIcon() == null) {
            nativeAdView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) nativeAdView.getIconView()).setImageDrawable(nativeAd.getIcon().getDrawable());
            nativeAdView.getIconView().setVisibility(View.VISIBLE);
        }

        if (nativeAd.getPrice() == null) {
            nativeAdView.getPriceView().setVisibility(View.INVISIBLE);
        } else {
            nativeAdView.getPriceView().setVisibility(View.VISIBLE);
            ((TextView) nativeAdView.getPriceView()).setText(nativeAd.getPrice());
        }

        if (nativeAd.getStore() == null) {
            nativeAdView.getStoreView().setVisibility(View.INVISIBLE);
        } else {
            nativeAdView.getStoreView().setVisibility(View.VISIBLE);
            ((TextView) nativeAdView.getStoreView()).setText(nativeAd.getStore());
        }

        if (nativeAd.getStarRating() == null) {
            nativeAdView.getStarRatingView().setVisibility(View.INVISIBLE);
        } else {
            ((RatingBar) nativeAdView.getStarRatingView())
                    .setRating(nativeAd.getStarRating().floatValue());
            nativeAdView.getStarRatingView().setVisibility(View.VISIBLE);
        }

        if (nativeAd.getAdvertiser() == null) {
            nativeAdView.getAdvertiserView().setVisibility(View.INVISIBLE);
        } else {
            ((TextView) nativeAdView.getAdvertiserView()).setText(nativeAd.getAdvertiser());
            nativeAdView.getAdvertiserView().setVisibility(View.VISIBLE);
        }

        // setNativeAd is called only after all asset views are registered and filled.
        nativeAdView.setNativeAd(nativeAd);

        VideoController vc = nativeAd.getMediaContent().getVideoController();

        // The video lifecycle callback only defers to the default onVideoEnd. It is attached only
        // when the media actually has video.
        if (vc.hasVideoContent()) {
            vc.setVideoLifecycleCallbacks(new VideoController.VideoLifecycleCallbacks() {
                 @Override
                 public void onVideoEnd() {
                     super.onVideoEnd();
                 }
             });
        }
    }

    /**
     * Loads a Google native ad into the exit dialog's placeholder. The ad unit id comes from the
     * stored FAB_WEB_ADX_NATIVE string.
     */
    private void showAdmobNativeAd(Dialog dialog) {
        AdLoader.Builder builder = new AdLoader.Builder(this, AppPrefs.getString("FAB_WEB_ADX_NATIVE", "", this));
        builder.forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
            @Override
            public void onNativeAdLoaded(NativeAd ad) {
                // The screen is going away: discard the delivered ad instead of showing it.
                boolean isDestroyed = false;
                // Activity.isDestroyed exists only from API 17 (JELLY_BEAN_MR1). On older versions
                // the check relies on isFinishing and isChangingConfigurations alone.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                    isDestroyed = isDestroyed();
                }
                if (isDestroyed || isFinishing() || isChangingConfigurations()) {
                    ad.destroy();
                    return;
                }
                // Only one native ad is kept in the nativeAd field. The previous one is destroyed
                // before being replaced, so reopening the exit dialog does not hold on to old ads.
                if (nativeAd != null) {
                    nativeAd.destroy();
                }
                nativeAd = ad;
                FrameLayout frameLayout =
                        dialog.findViewById(com.quamelio.cd.R.id.fl_adplaceholder);
                // The view is inflated with a null parent and then replaces any existing children
                // of the placeholder.
                NativeAdView adView = (NativeAdView) getLayoutInflater()
                        .inflate(com.quamelio.cd.R.layout.ad_unified_ad_manager_dialog, null);
                populateNativeAd(nativeAd, adView);
                frameLayout.removeAllViews();
                frameLayout.addView(adView);
            }
        });
        // Video ads are requested with sound on from the start.
        VideoOptions videoOptions = new VideoOptions.Builder()
                .setStartMuted(false)
                .build();

        NativeAdOptions adOptions = new NativeAdOptions.Builder()
                .setVideoOptions(videoOptions)
                .build();

        builder.withNativeAdOptions(adOptions);
        AdLoader adLoader = builder.withAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                String error =
                        String.format("domain: %s, code: %d, message: %s",
                                loadAdError.getDomain(), loadAdError.getCode(), loadAdError.getMessage());
            }
        }).build();
        adLoader.loadAd(new AdRequest.Builder().build());
    }

    /**
     * The room name is the user's first tag. Null tags or an empty list throw inside the try,
     * which stores the default "VideoChatRoom" instead. The user is saved in both cases.
     */
    private void saveCurrentRoom(QBUser qbUser) {
        SharedPrefsHelper sharedPrefsHelper = SharedPrefsHelper.getInstance();
        try {
            sharedPrefsHelper.save("current_room_name", qbUser.getTags().get(0));
        } catch (Exception e) {
            sharedPrefsHelper.save("current_room_name", "VideoChatRoom");
        }
        sharedPrefsHelper.saveQbUser(qbUser);
    }

    /**
     * isSignUp is true when called from registerUser after the account already exists; success
     * then continues as a fresh signup would, via prepareUserAndConnect. It is false when called
     * after CallService reports success; success then goes on to the backend updateUser through
     * loginWithUserId.
     */
    private void signInUser(QBUser user, final boolean isSignUp) {
        requestExecutor.signInUser(user, new QbCallback<QBUser>() {
            @Override
            public void onError(QBResponseException error) {
                userContainer.setVisibility(View.VISIBLE);
                progressView.setVisibility(View.INVISIBLE);
                App.getInstance().showAlert(LoginActivity.this, "Something went wrong!", "Please try again to get connected");
            }

            @Override
            public void onSuccess(QBUser user, Bundle bundle) {
                if (isSignUp) {
                    prepareUserAndConnect(user);
                } else {
                    if (!App.getInstance().isOnline()){
                        App.getInstance().showAlert(LoginActivity.this, "Internet Requires!", "Internet requires to get connected..");
                    }else {
                        // The id passed on is the QuickBlox user id returned by sign-in, not the
                        // backend id stored in AppPrefs.
                        loginWithUserId(user.getId());
                    }
                }
            }
        });
    }

    /**
     * Starts this screen with optional redirect extras. The extra keys must match the ones read by
     * handleExternalLinks.
     */
    public static void launch(Context packageContext, String packageName, String browserLink, String youtubeId) {
        Intent intent = new Intent(packageContext, LoginActivity.class);
        intent.putExtra("package_name", packageName);
        intent.putExtra("browser_link", browserLink);
        intent.putExtra("youtube_id", youtubeId);
        packageContext.startActivity(intent);
    }

    private void startCallService(QBUser qbUser) {
        Intent intent = new Intent(this, CallService.class);
        // Request code 1002 ties the service's reply to this Activity. onActivityResult checks the
        // same number.
        PendingIntent pendingResult = createPendingResult(1002, intent, 0);
        CallService.start(this, qbUser, pendingResult);
    }

    /**
     * finish() removes the login screen from the back stack, so Back from search does not return
     * here.
     */
    private void openSearch() {
        SearchActivity.start(this, false);
        finish();
    }

    /**
     * The QuickBlox identity comes entirely from the backend user id stored by requestLogin. A
     * missing id defaults to 0. Because the argument is "" + userId, it is never empty, so this
     * never returns null.
     */
    private QBUser createDefaultUser() {
        int userId = AppPrefs.getInt(AppPrefs.KEY_USER_ID, 0, LoginActivity.this);
        return createUser("" + userId);
    }

    /**
     * Returns null for a null or empty name. Otherwise the name is used as a suffix. For example,
     * "42" gives login and full name "UserName42", password "UserPass42", and the single tag
     * VideoChatRoom.
     */
    private QBUser createUser(String newUserName) {
        QBUser user = null;
        if (!TextUtils.isEmpty(newUserName)) {
            StringifyArrayList<String> tags = new StringifyArrayList<>();
            tags.add("VideoChatRoom");
            user = new QBUser();
            user.setFullName("UserName" + newUserName);
            user.setLogin("UserName" + newUserName);
            user.setPassword("UserPass" + newUserName);
            user.setTags(tags);
        }
        return user;
    }

    /**
     * HTTP 422 and 403 on signup are treated as "account already exists" and fall through to
     * signInUser with isSignUp true. Any other error restores the form and shows an alert.
     */
    private void registerUser(final QBUser user) {
        requestExecutor.signUpNewUser(user, new QBEntityCallback<QBUser>() {
            @Override
            public void onError(QBResponseException error) {
                if ((error.getHttpStatusCode() == 422) || (error.getHttpStatusCode() == 403)) {
                    signInUser(user, true);
                } else {
                    userContainer.setVisibility(View.VISIBLE);
                    progressView.setVisibility(View.INVISIBLE);
                    App.getInstance().showAlert(LoginActivity.this, "Something went wrong!", "Please try again to get connected");
                }
            }

            @Override
            public void onSuccess(QBUser qbUser, Bundle bundle) {
                prepareUserAndConnect(qbUser);
            }
        });
    }

    /**
     * Shows a promo for another app, with all texts and the logo URL taken from stored
     * FAB_WEB_DIALOG_* strings. The dialog can only be closed with Cancel or Install, because
     * setCancelable is false.
     */
    public void showAppOpenDialog() {
        final Dialog dialog = new Dialog(LoginActivity.this);
        dialog.setCancelable(false);
        dialog.setContentView(com.quamelio.cd.R.layout.dialog_app_open);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        ImageView ivLogo = dialog.findViewById(R.id.ivLogo);
        TextView tvTitle = dialog.findViewById(R.id.tvTitle);
        TextView tvDescription1 = dialog.findViewById(R.id.tvDescription1);
        TextView tvDescription2 = dialog.findViewById(R.id.tvDescription2);
        TextView tvCancel = dialog.findViewById(R.id.tvCancel);
        TextView tvInstall = dialog.findViewById(R.id.tvInstall);
        // Both Glide callbacks return false, so Glide still handles placing the image or the error
        // state itself.
        Glide.with(this).load(AppPrefs.getString("FAB_WEB_DIALOG_APP_LOGO", "", LoginActivity.this)).listener(new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                return false;
            }
        }).into(ivLogo);
        tvTitle.setText(AppPrefs.getString("FAB_WEB_DIALOG_TITLE", "", LoginActivity.this));
        tvDescription1.setText(AppPrefs.getString("FAB_WEB_DIALOG_APP_NAME", "", LoginActivity.this));
        tvDescription2.setText(AppPrefs.getString("FAB_WEB_DIALOG_APP_DESCRIPTION", "", LoginActivity.this));
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        tvInstall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                Intent intent = new Intent(Intent.ACTION_VIEW);
                // FAB_WEB_DIALOG_URL holds a package id, not a full URL. It is appended to the
                // store link, and the intent is pinned to the Play Store package
                // com.android.vending.
                intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + AppPrefs.getString("FAB_WEB_DIALOG_URL", "", LoginActivity.this)));
                intent.setPackage("com.android.vending");
                startActivity(intent);
            }
        });
        // show() is wrapped because it can throw if the window is no longer valid. The dialog is
        // simply dropped in that case.
        try {
            dialog.show();
        } catch (Exception e) {
            dialog.dismiss();
        }
    }

    /**
     * Back never closes the screen directly; it always goes through the exit dialog.
     */
    @Override
    public void onBackPressed() {
        showExitDialog();
    }

    /**
     * Version strings are parsed with the German locale, where the comma is the decimal separator,
     * so "2,1" is read as 2.1. An alert is shown when the installed version is lower than
     * App.webVersion. Any parse or lookup exception skips the check silently.
     */
    public void checkAppVersion() {
        PackageInfo pInfo = null;
        try {
            pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            String version = pInfo.versionName;
            NumberFormat format = NumberFormat.getInstance(Locale.GERMAN);
            double vInstalledApp = format.parse(version).doubleValue();
            double vCurrentWeb = format.parse(App.getInstance().webVersion).doubleValue();
            if (vInstalledApp < vCurrentWeb) {
                App.getInstance().showUpdateAlert(LoginActivity.this, "Update Requires!", "Update the app to continue.");
            }
        } catch (Exception e) {
            e.getMessage();
        }
    }

    /**
     * Offers Rate, Share, No and Yes. The native ad is requested after show(), into the dialog's
     * fl_adplaceholder, on the network picked by KEY_ADMOB_ENABLED.
     */
    public void showExitDialog() {
        final Dialog dialog = new Dialog(LoginActivity.this);
        dialog.setCancelable(true);
        dialog.setContentView(com.quamelio.cd.R.layout.exit_dialog);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        RelativeLayout btnShare = dialog.findViewById(R.id.btn_share);
        RelativeLayout btnRate = dialog.findViewById(R.id.btn_rate);
        RelativeLayout btnNo = dialog.findViewById(R.id.btn_no);
        RelativeLayout btnYes = dialog.findViewById(R.id.btn_yes);
        btnRate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final Uri uri = Uri.parse("market://details?id=" + getPackageName());
                final Intent rateAppIntent = new Intent(Intent.ACTION_VIEW, uri);
                // The store page opens as a separate document task and leaves no history entry. If
                // the market: scheme is not handled, it falls back to the http store URL.
                rateAppIntent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                        Intent.FLAG_ACTIVITY_NEW_DOCUMENT |
                        Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                try {
                    startActivity(rateAppIntent);
                } catch (android.content.ActivityNotFoundException e) {
                    startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName())));
                }
                dialog.dismiss();
            }
        });
        btnShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String message = "Best live video chat to meet and find buddies from all over the world. \n \nhttps://play.google.com/store/apps/details?id="
                        + getPackageName();
                Intent sendIntent = new Intent(Intent.ACTION_SEND);
                sendIntent.setType("text/plain");
                sendIntent.putExtra(Intent.EXTRA_SUBJECT, "" + getResources().getString(com.quamelio.cd.R.string.app_name));
                sendIntent.putExtra(Intent.EXTRA_TEXT, message);
                startActivity(Intent.createChooser(sendIntent, getResources().getString(com.quamelio.cd.R.string.share_using)));
                dialog.dismiss();
            }
        });
        btnNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // Yes wipes App state, AppPrefs, SharedPrefsHelper data and the session before finishing
        // and sending the task to the background. The next launch therefore starts without a
        // stored user id, logged-in flag or ad settings.
        btnYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                App.getInstance().release();
                AppPrefs.clear(LoginActivity.this);
                SharedPrefsHelper.getInstance().clearAllData();
                SessionHelper.clear(LoginActivity.this);
                finish();
                moveTaskToBack(true);
            }
        });
        try {
            dialog.show();
        } catch (Exception e) {
            dialog.dismiss();
        }

        boolean isAdmob = AppPrefs.getBoolean(AppPrefs.KEY_ADMOB_ENABLED, false, this);
        if (isAdmob) {
            showAdmobNativeAd(dialog);
        } else {
            showApplovinNativeAd(dialog);
        }
    }

    /**
     * First step of the login chain. It sends the device id, typed nickname and gender to the
     * backend.
     */
    void requestLogin() {
        ApiService apiService = ApiClient.getClient().create(ApiService.class);
        apiService.login(androidId, userNameInput.getText().toString(), gender).enqueue(new Callback<MainLogin>() {
            @Override
            public void onFailure(Call<MainLogin> call, Throwable error) {
                userContainer.setVisibility(View.VISIBLE);
                progressView.setVisibility(View.INVISIBLE);
                App.getInstance().showAlert(LoginActivity.this, "Something went wrong!", "Please try again to get connected");
            }

            @Override
            public void onResponse(Call<MainLogin> call, Response<MainLogin> response) {
                try {
                    // A null body or null output throws inside the try and is routed to onFailure
                    // with a null error, so every unexpected response looks like a network failure
                    // to the user.
                    MainLogin mainLogin = response.body();
                    // A ban takes priority over status. A banned user sees the server message and
                    // never reaches QuickBlox.
                    if (mainLogin.getIs_banned() != null && mainLogin.getIs_banned()) {
                        userContainer.setVisibility(View.VISIBLE);
                        progressView.setVisibility(View.INVISIBLE);
                        showAlertDialog(LoginActivity.this, "You are blocked!", "" + mainLogin.getMessage());
                    } else {
                        if (mainLogin.getStatus()) {
                            // The user id must be stored before createDefaultUser runs, because
                            // that method reads it back from AppPrefs to build the login and
                            // password.
                            AppPrefs.putInt(AppPrefs.KEY_USER_ID, mainLogin.getOutput().getUserId(), LoginActivity.this);
                            AppPrefs.putBoolean(AppPrefs.KEY_LOGGED_IN, true, LoginActivity.this);
                            registerUser(createDefaultUser());
                        } else {
                            userContainer.setVisibility(View.VISIBLE);
                            progressView.setVisibility(View.INVISIBLE);
                            onFailure(call, null);
                        }
                    }
                } catch (Exception e) {
                    onFailure(call, null);
                }
            }

        });
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    /**
     * Only the newly checked button changes gender: radioFeMale sets 0 and radioMale sets 1. It is
     * not called anywhere in this class.
     */
    public void onRadioButtonClicked(View view) {
        // Is the button now checked?
        boolean checked = ((RadioButton) view).isChecked();
        // Check which radio button was clicked
        switch (view.getId()) {
            case R.id.radioFeMale:
                if (checked) {
                    gender = 0;
                }
                break;
            case R.id.radioMale:
                if (checked) {
                    gender = 1;
                }
                break;
        }
    }

    /**
     * The binder maps the ad layout's view ids to the AppLovin asset slots. The same layout is
     * used for every load.
     */
    void showApplovinNativeAd(Dialog dialog) {
        adPlaceholder = dialog.findViewById(com.quamelio.cd.R.id.fl_adplaceholder);
        MaxNativeAdViewBinder binder = new MaxNativeAdViewBinder.Builder(com.quamelio.cd.R.layout.ad_unified_applovin_dialog)
                .setTitleTextViewId(R.id.title_text_view)
                .setBodyTextViewId(R.id.body_text_view)
                .setAdvertiserTextViewId(R.id.advertiser_textView)
                .setIconImageViewId(R.id.icon_image_view)
                .setMediaContentViewGroupId(R.id.media_view_container)
                .setCallToActionButtonId(R.id.cta_button)
                .build();
        nativeAdView = new MaxNativeAdView(binder, this);

        // The ad unit id comes from the stored FAB_WEB_APPLOVIN_NATIVE value, with "" when it is
        // absent.
        final String safeIDApplovin = "" + AppPrefs.getString("FAB_WEB_APPLOVIN_NATIVE", "", this);
        nativeAdLoader = new MaxNativeAdLoader(safeIDApplovin, this);
        nativeAdLoader.setRevenueListener(ad -> {
        });
        nativeAdLoader.setNativeAdListener(new MaxNativeAdListener() {
            @Override
            public void onNativeAdLoaded(final MaxNativeAdView nativeAdView, final MaxAd ad) {
                // Clean up any pre-existing native ad.
                if (currentAd != null) {
                    // Only one AppLovin native ad is kept in currentAd. The older one is destroyed
                    // through the loader before the new one replaces it. The nativeAdView
                    // parameter here shadows the field and is the view the SDK filled.
                    nativeAdLoader.destroy(currentAd);
                }
                // Save ad for cleanup.
                currentAd = ad;
                // Add ad view to view.
                adPlaceholder.removeAllViews();
                adPlaceholder.addView(nativeAdView);
            }

            @Override
            public void onNativeAdLoadFailed(final String adUnitId, final MaxError error) {
            }

            @Override
            public void onNativeAdClicked(final MaxAd ad) {
            }
        });
        nativeAdLoader.loadAd(nativeAdView);
    }

    @Override
    public void onAdRevenuePaid(MaxAd ad) {

    }

    /**
     * The interstitial is shown only if adManager exists and reports loaded; otherwise this does
     * nothing. It is called from onAdLoaded in loadAds.
     */
    public void dismissAdLoader() {
        if (adManager != null) {
            if (adManager.isLoaded()) {
                adManager.show();
            }
        }
    }

    /**
     * The title and message are set after show(), because the views are looked up through the
     * created DialogPlus. Only the btnDialog button closes it, since the dialog is not cancelable.
     */
    public void showAlertDialog(Context context, String tValue, String mValue) {
        ViewHolder dialogPlusBuilder = new ViewHolder(R.layout.alert_dialog);
        DialogPlus dv = DialogPlus.newDialog(context).setContentHolder(dialogPlusBuilder).setGravity(Gravity.CENTER).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(DialogPlus alertDialog, View v) {
                switch (v.getId()) {
                    case R.id.btnDialog:
                        alertDialog.dismiss();
                        break;
                    default:
                }
            }
        }).setCancelable(false).create();
        dv.show();
        TextView txtval = (TextView) dv.findViewById(R.id.tvContent);
        txtval.setText(mValue);
        TextView txtvalue = (TextView) dv.findViewById(R.id.dialogtitle);
        txtvalue.setText(tValue);
    }

    /**
     * Refuse finishes the Activity. Agree stores KEY_SHOW_NOTICE as false so the notice is not
     * shown again. Agreeing here does not set KEY_TERMS_AGREED; that still comes from the
     * checkbox.
     */
    public void showTermsDialog() {
        final Dialog dialog = new Dialog(LoginActivity.this);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.alert_dialog_notice);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        TextView tvTerms = dialog.findViewById(R.id.tvTermsCondition);
        tvTerms.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(LoginActivity.this, TermsAndConditionActivity.class));

            }
        });
        TextView tvRefuse = dialog.findViewById(R.id.tvRefuse);
        tvRefuse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        TextView tvAgree = dialog.findViewById(R.id.tvAgree);
        tvAgree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UserPrefs.putBoolean(UserPrefs.KEY_SHOW_NOTICE, false, LoginActivity.this);
                dialog.dismiss();
            }
        });

        try {
            dialog.show();
        } catch (Exception e) {
            dialog.dismiss();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The check is on resultCode, which must equal 1002 for the reply to be handled. On
        // success it reads the login_result and login_error_message extras.
        if (resultCode == 1002) {
            boolean success = data.getBooleanExtra("login_result", false);
            String errorMessage = data.getStringExtra("login_error_message");
            if (success) {
                // The room and user are saved before the second sign-in, which then continues with
                // loginWithUserId.
                saveCurrentRoom(qbUser);
                signInUser(qbUser, false);
            } else {
                userContainer.setVisibility(View.VISIBLE);
                progressView.setVisibility(View.INVISIBLE);
                App.getInstance().showAlert(LoginActivity.this, "Something went wrong!", "Please try again to get connected");
            }
        }
    }

    /**
     * The loading dialog cannot be cancelled. It stays up until a loadAds callback dismisses it.
     */
    public void showProgressDialog() {
        ViewHolder dialogPlusBuilder = new ViewHolder(R.layout.alert_dialog_progress);
        loadingDialog = DialogPlus.newDialog(this).setContentHolder(dialogPlusBuilder).setGravity(Gravity.CENTER).setCancelable(false).create();
        loadingDialog.show();
        TextView tvLoading = (TextView) loadingDialog.findViewById(R.id.tvLoading);
        tvLoading.setText("Ad is loading..");
        loadingDialog.show();
    }

    /**
     * Final step of the login chain. It tells the backend the QuickBlox id and nickname for this
     * device.
     */
    void loginWithUserId(int userId) {
        ApiService apiService = ApiClient.getClient().create(ApiService.class);
        apiService.updateUser(androidId, userId, userNameInput.getText().toString()).enqueue(new Callback<MainLogin>() {
            @Override
            public void onFailure(Call<MainLogin> call, Throwable error) {
                userContainer.setVisibility(View.VISIBLE);
                progressView.setVisibility(View.INVISIBLE);
                App.getInstance().showAlert(LoginActivity.this, "Something went wrong!", "Please try again to get connected");
            }

            @Override
            public void onResponse(Call<MainLogin> call, Response<MainLogin> response) {
                try {
                    MainLogin mainLogin = response.body();
                    if (mainLogin.getStatus()) {
                        // The AppLovin path shows the loading dialog and loads an interstitial;
                        // search opens only after the ad closes or fails. The AdMob path opens
                        // search first, then asks the App ads manager to show its interstitial.
                        boolean isAdmob = AppPrefs.getBoolean(AppPrefs.KEY_ADMOB_ENABLED, false, LoginActivity.this);
                        if (!isAdmob) {
                            showProgressDialog();
                            loadAds();
                        } else {
                            openSearch();
                            App.getInstance().adsManager.showInterstitial(LoginActivity.this);
                        }
                    } else {
                        onFailure(call, null);
                    }
                } catch (Exception e) {
                    onFailure(call, e);
                }
            }
        });
    }
}
