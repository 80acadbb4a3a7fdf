/*
 * Builds every screen of one activity inside a shared container, choosing the layout from
 * currentScreen each time rebuildScreen runs. The "kasa" screen is a sales register with a search
 * field, category chips, a product grid, a cart panel, a keypad and payment buttons. "gosterge",
 * "kasaOzet" and "kuryeFirma" show a loading box and request dashboard data, while any other value
 * registers live subscriptions once and calls renderCourierDashboard. The cart state (cartItems,
 * extraFee, discount, selectedCartIndex, amountInput) feeds refreshCart, updateTotals and
 * computeCartTotal. submitSale sends the cart and sets paymentInProgress, which startPayment
 * checks.
 */
package com.ixnolia.yonetici;

import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.WindowInsets;
import android.view.WindowInsetsController;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.ActionBarHelper;
import unnamed.ActionTask;
import unnamed.ActivityCallback;
import unnamed.Api;
import unnamed.ApiClient;
import unnamed.ApiTask;
import unnamed.ButtonClickListener;
import unnamed.PathSegments;
import unnamed.CallbackDispatcher;
import unnamed.CartItem;
import unnamed.CartPanel;
import unnamed.CartSheet;
import unnamed.CartState;
import unnamed.ClickDispatcher;
import unnamed.ClickListenerWrapper;
import unnamed.CollectionFactory;
import unnamed.CollectionUtils;
import unnamed.CourierBoard;
import unnamed.CourierListener;
import unnamed.CourierRow;
import unnamed.DeferredActionTask;
import unnamed.Defaults;
import unnamed.DelayedRunnable;
import unnamed.DialogHandle;
import unnamed.Dialogs;
import unnamed.DispatchTask;
import unnamed.EditorActionListener;
import unnamed.EmptyList;
import unnamed.EmptySet;
import unnamed.ErrorContext;
import unnamed.Formatters;
import unnamed.Helpers;
import unnamed.ImageLoader;
import unnamed.ImageLoaderTarget;
import unnamed.ItemClickListener;
import unnamed.ItemLongClickListener;
import unnamed.KeyValuePair;
import unnamed.KeypadClickListener;
import unnamed.ListFactory;
import unnamed.ListUtils;
import unnamed.MainExecutor;
import unnamed.MapBuilder;
import unnamed.MapValueMapper;
import unnamed.NumberParser;
import unnamed.ObjectUtils;
import unnamed.OzetAction;
import unnamed.OzetCallback;
import unnamed.QuantityClickListener;
import unnamed.RequestOptions;
import unnamed.SuccessAdapter;
import unnamed.ResultLauncher;
import unnamed.SaleCallback;
import unnamed.ScrollRunnable;
import unnamed.SearchCallback;
import unnamed.SearchWatcher;
import unnamed.SetupGate;
import unnamed.SoundPlayer;
import unnamed.StringExtKt;
import unnamed.StringUtils;
import unnamed.SystemUiHelper;
import unnamed.Task;
import unnamed.ViewClickListener;
import unnamed.ViewHelper;

public final class OzetActivity extends AppUtils {
    /**
     * Display labels keyed by lowercase channel keys. A key not listed here has no entry.
     */
    public static final Map CHANNEL_LABELS = MapBuilder.ofEntries(new KeyValuePair("site", "Site"), new KeyValuePair("whatsapp", "WhatsApp"), new KeyValuePair("telefon", "Telefon"), new KeyValuePair("masa", "Masa"), new KeyValuePair("elle", "Elle"), new KeyValuePair("tedarik", "Tedarik"));
    /**
     * Display labels keyed by lowercase status keys. Lookups must use the exact key, such as
     * "odeme_bekliyor".
     */
    public static final Map STATUS_LABELS = MapBuilder.ofEntries(new KeyValuePair("bekliyor", "Onay bekliyor"), new KeyValuePair("pakette", "Pakette"), new KeyValuePair("masada", "Masada"), new KeyValuePair("tamamlandi", "Tamamland\u0131"), new KeyValuePair("odeme_bekliyor", "\u00d6deme bekliyor"));
    /**
     * Only the value "restoran" changes the layout: it adds the chip group on the "gosterge"
     * screen.
     */
    public String businessType;
    /**
     * Live strip feeding the hidden row of the "kasa" screen. It is cancelled whenever another
     * screen is built and on pause, and refreshed on resume while posRoot exists.
     */
    public ErrorContext liveFeed;
    /**
     * Task paired with the status listener added to CartState.listeners. The previous one is run
     * before a new listener is registered, and the latest one is run in onDestroy.
     */
    public DispatchTask refreshTask;
    /**
     * Box holding the loading label, created fresh by showCourierLoading for each dashboard build.
     */
    public LinearLayout courierBox;
    /**
     * Values are CourierRow entries summed by renderCourierDashboard. While null, every package
     * card shows the "…" placeholder.
     */
    public Map couriers;
    /**
     * This and the two counters below stay null until set, and formatCount then shows "…" instead
     * of a number.
     */
    public Integer registeredCourierCount;
    public Integer deliveringCourierCount;
    public Integer deliveringPackageCount;
    /**
     * Dashboard payload. The sub-maps under "siparis", "masa" and "tahmin" are read by
     * renderCourierDashboard, and null skips those sections.
     */
    public Map summary;
    /**
     * Product maps read by key ("ad", "fiyat", "kategori", "barkod", "id", "gorsel", "raf",
     * "bugun", "stok"). Null means not loaded yet, which shows the loading label and makes the
     * "kasa" build request "kasa_urunleri".
     */
    public ArrayList products;
    /**
     * Pair of query text (first) and a list of extra product maps (second). It is used only while
     * first equals the trimmed current query and that query is not empty.
     */
    public KeyValuePair searchFilter;
    /**
     * Null selects every category. Otherwise only products whose "kategori" equals it are shown,
     * including the extras from searchFilter.
     */
    public String selectedCategory;
    /**
     * Index into cartItems of the line that refreshCart highlights and scrolls to. addToCart sets
     * it to the line it changed.
     */
    public Integer selectedCartIndex;
    /**
     * Added to the total. A non-zero fee also makes an itemless cart count as non-empty for
     * payment and button dimming.
     */
    public double extraFee;
    /**
     * Subtracted from the total, and shown in the count labels only when above zero.
     */
    public double discount;
    /**
     * While null, the cancel-last-sale and invoice buttons are drawn at alpha 0.4.
     */
    public KeyValuePair lastSale;
    /**
     * Pair of message text and a Boolean. True picks the red text and background colours in
     * refreshCart. Clearing it hides the message on the next refresh.
     */
    public KeyValuePair statusMessage;
    /**
     * Set by submitSale before the request goes out. startPayment ignores calls while it is true,
     * and payment buttons are dimmed.
     */
    public boolean paymentInProgress;
    /**
     * Mirrors the last value passed to setFullscreen. Leaving "kasa" resets it through
     * setFullscreen(false).
     */
    public boolean fullscreen;
    /**
     * Root of the "kasa" layout, added directly to the content root. refreshCart and
     * renderProductGrid do nothing while it is null.
     */
    public LinearLayout posRoot;
    public LinearLayout productGrid;
    public LinearLayout categoryBox;
    public LinearLayout cartPanel;
    public LinearLayout cartBar;
    /**
     * Bottom sheet that holds the cart panel on narrow screens. It is dismissed when another
     * screen is built.
     */
    public CartSheet cartSheet;
    public DialogHandle activeDialog;
    public CartPanel receiptPrinter;
    public EditText searchField;
    public final String panelPath = "/panel";
    public final String title = "\u00d6zet";
    public boolean autoRefresh = true;
    /**
     * The empty string shows only the loading label. Other values are matched in rebuildScreen,
     * renderCourierDashboard and loadDashboardData.
     */
    public String currentScreen = "";
    /**
     * Bound to the main looper, so refreshRunnable runs on the UI thread.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final DelayedRunnable refreshRunnable = new DelayedRunnable(this, (byte) 16);
    /**
     * Filled only while empty, by the default branch of rebuildScreen, so repeated rebuilds
     * register the subscriptions once. Each entry is invoked in onDestroy.
     */
    public final ArrayList pendingTasks = new ArrayList<>();
    /**
     * Starts empty, so the "siparisler" and "masa" dashboard sections stay hidden until it is
     * replaced.
     */
    public Set enabledModules = EmptySet.INSTANCE;
    /**
     * Kept across rebuilds and written back into the new search field, so the filter survives a
     * screen change.
     */
    public String searchQuery = "";
    /**
     * addToCart merges lines that share a product id instead of adding a second line.
     */
    public final ArrayList cartItems = new ArrayList<>();
    /**
     * Keypad text used as the next quantity, with a comma as the decimal separator. addToCart and
     * searchProduct clear it.
     */
    public String amountInput = "";
    /**
     * When true, the keypad is not drawn and the toggle reads "Num". When false, refreshCart draws
     * the entry field and the 4x4 keypad.
     */
    public boolean numericKeypad = true;
    /**
     * Every label updateTotals writes the total into. Cleared in the "kasa" build and pruned in
     * refreshCart before new labels are added.
     */
    public final ArrayList totalViews = new ArrayList<>();
    /**
     * Every label that receives the item count. Maintained the same way as totalViews.
     */
    public final ArrayList itemCountViews = new ArrayList<>();
    /**
     * Registered while the activity is being constructed, so it exists before any screen is built.
     */
    public final ResultLauncher activityLauncher = registerLauncher(new ActivityCallback(this), new RequestOptions((byte) 5));

    @Override
    public final String getScreenTitle() {
        return this.title;
    }

    @Override
    public final String getPanelPath() {
        return this.panelPath;
    }

    /**
     * Hands the screen's initial work to runOnLoad through the callback with code 0.
     */
    @Override
    public final void loadData() {
        runOnLoad(new OzetCallback(this, (byte) 0));
    }

    /**
     * Clears the container and rebuilds for currentScreen. Each named screen returns from the
     * switch, and any other value falls through to the subscription setup and
     * renderCourierDashboard. Every Throwable, including the checked JSON exceptions from
     * JSONObject.put, is rethrown unchanged through sneakyThrow.
     */
    public final void rebuildScreen() {
        try {
            // A finishing activity gets no new views.
            if (isFinishing()) {
                return;
            }
            getContainer().removeAllViews();
            // Leaving "kasa" tears down its pieces. It cancels the feed, removes posRoot from the
            // content root, dismisses the sheet, shows child 0 again, shows the action bar and
            // leaves fullscreen. Without this, the register layout would stay on top of the new
            // screen.
            if (!ObjectUtils.equal(this.currentScreen, "kasa")) {
                ErrorContext errorContext = this.liveFeed;
                if (errorContext != null) {
                    errorContext.cancelLoad();
                }
                this.liveFeed = null;
                LinearLayout linearLayout = this.posRoot;
                if (linearLayout != null) {
                    getContentRoot().removeView(linearLayout);
                }
                this.posRoot = null;
                this.cartBar = null;
                CartSheet cartSheet = this.cartSheet;
                if (cartSheet != null) {
                    cartSheet.dismiss();
                }
                // The "kasa" branch hides child 0 of the content root, and here it is made visible
                // again.
                View childAt = getContentRoot().getChildAt(0);
                if (childAt != null) {
                    childAt.setVisibility(View.VISIBLE);
                }
                ActionBarHelper actionBar = getActionBarHelper();
                // apply is called only when the hidden flag actually changes, and the same holds
                // in the opposite direction in the "kasa" branch.
                if (actionBar != null && actionBar.hidden) {
                    actionBar.hidden = false;
                    actionBar.apply(false);
                }
                if (this.fullscreen) {
                    setFullscreen(false);
                }
            }
            String str = this.currentScreen;
            switch (str) {
                case "kasaOzet":
                    // Adds the back header before the loading box, so showCourierLoading appends
                    // below it.
                    getContainer().addView(createHeaderButton("\u2039 Kasaya d\u00f6n", Integer.valueOf(-16484265), new OzetAction(this, (byte) 11)));
                    showCourierLoading();
                    loadDashboardData();
                    return;
                case "kasa": {
                    // Any earlier posRoot is removed first, so rebuilding "kasa" twice does not
                    // stack two register layouts on the content root.
                    LinearLayout linearLayout2 = this.posRoot;
                    if (linearLayout2 != null) {
                        getContentRoot().removeView(linearLayout2);
                    }
                    // Child 0 of the content root is hidden while the register layout covers the
                    // screen.
                    View childAt2 = getContentRoot().getChildAt(0);
                    if (childAt2 != null) {
                        childAt2.setVisibility(View.GONE);
                    }
                    ActionBarHelper actionBar2 = getActionBarHelper();
                    if (actionBar2 != null && !actionBar2.hidden) {
                        actionBar2.hidden = true;
                        actionBar2.apply(false);
                    }
                    // Created once and then reused across rebuilds. refreshCart moves its
                    // panelView into each new cart panel.
                    if (this.receiptPrinter == null) {
                        this.receiptPrinter = new CartPanel(this, getFirmCode(), true, new OzetAction(this, (byte) 8), new OzetCallback(this, (byte) 3));
                    }
                    // The old labels belong to the discarded layout. Clearing the lists stops
                    // updateTotals from writing into views no longer on screen.
                    this.totalViews.clear();
                    this.itemCountViews.clear();
                    // Left column: top button row, live strip, status line, search field, category
                    // box and scrolling product grid.
                    LinearLayout linearLayout3 = new LinearLayout(this);
                    linearLayout3.setOrientation(LinearLayout.VERTICAL);
                    linearLayout3.setPadding(dp(8), dp(8), dp(8), 0);
                    LinearLayout linearLayout4 = new LinearLayout(this);
                    linearLayout4.setOrientation(LinearLayout.HORIZONTAL);
                    TextView backButton = AppUtils.createButton(this, "\u2039", -1, 26.0f, new OzetAction(this, (byte) 9), 4);
                    backButton.setContentDescription("Geri");
                    // Fixed buttons are 54dp squares and weighted ones share the free width; see
                    // addWeightedView.
                    addFixedView(linearLayout4, this, backButton);
                    addWeightedView(linearLayout4, this, AppUtils.createButton(this, "\u00d6zet", -1, 0.0f, new OzetAction(this, (byte) 10), 12), 1.0f);
                    addWeightedView(linearLayout4, this, AppUtils.createButton(this, "\u21a9 Al\u0131m", -1, 0.0f, new OzetAction(this, (byte) 12), 12), 1.0f);
                    TextView voiceButton = AppUtils.createButton(this, "\ud83c\udfa4", -1, 22.0f, new OzetAction(this, (byte) 13), 4);
                    voiceButton.setContentDescription("Sesle ara");
                    addFixedView(linearLayout4, this, voiceButton);
                    TextView printerButton = AppUtils.createButton(this, "\ud83d\udda8", -1, 22.0f, new OzetAction(this, (byte) 14), 4);
                    printerButton.setContentDescription("Fi\u015f yaz\u0131c\u0131s\u0131");
                    addFixedView(linearLayout4, this, printerButton);
                    TextView soundButton = AppUtils.createButton(this, "\ud83c\udfb5", -1, 22.0f, new OzetAction(this, (byte) 15), 4);
                    soundButton.setContentDescription("Bu cihaz\u0131n kasa sesleri");
                    addFixedView(linearLayout4, this, soundButton);
                    TextView fullscreenButton = AppUtils.createButton(this, "\u26f6", -1, 22.0f, new OzetAction(this, (byte) 16), 4);
                    fullscreenButton.setContentDescription("Tam ekran");
                    addFixedView(linearLayout4, this, fullscreenButton);
                    linearLayout3.addView(linearLayout4, new LinearLayout.LayoutParams(-1, -2));
                    // Hidden row handed to the new ErrorContext. The previous feed is cancelled
                    // first so two loads do not run against different rows.
                    LinearLayout linearLayout5 = new LinearLayout(this);
                    linearLayout5.setVisibility(View.GONE);
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-1, -2);
                    layoutParams.topMargin = dp(6);
                    linearLayout3.addView(linearLayout5, layoutParams);
                    ErrorContext errorContext2 = this.liveFeed;
                    if (errorContext2 != null) {
                        errorContext2.cancelLoad();
                    }
                    ErrorContext errorContext3 = new ErrorContext(this, getFirmCode(), linearLayout5);
                    errorContext3.refresh();
                    this.liveFeed = errorContext3;
                    // Hidden status line updated by the listener added to CartState.listeners.
                    TextView textView = new TextView(this);
                    textView.setTextSize(13.0f);
                    textView.setPadding(dp(4), dp(4), dp(4), 0);
                    textView.setVisibility(View.GONE);
                    linearLayout3.addView(textView, new LinearLayout.LayoutParams(-1, -2));
                    // The task from the previous build is run before the new listener is added,
                    // and the new listener's task replaces it.
                    DispatchTask dispatchTask = this.refreshTask;
                    if (dispatchTask != null) {
                        dispatchTask.run();
                    }
                    ViewHelper.attachTo(textView, this);
                    ActionTask statusListener = new ActionTask(textView, this);
                    CartState.listeners.add(statusListener);
                    this.refreshTask = new DispatchTask(statusListener, (byte) 8);
                    // The search field is rebuilt each time but keeps its text through
                    // searchQuery. Its watcher and editor-action listener are attached before it
                    // is stored in searchField.
                    EditText editText = new EditText(this);
                    editText.setHint("\u00dcr\u00fcn ara ya da barkod okut");
                    editText.setSingleLine();
                    editText.setText(this.searchQuery);
                    editText.setTextSize(18.0f);
                    editText.setPadding(dp(14), 0, dp(14), 0);
                    GradientDrawable gradientDrawable = new GradientDrawable();
                    gradientDrawable.setCornerRadius(dp(12));
                    gradientDrawable.setColor(-1);
                    editText.setBackground(gradientDrawable);
                    // 3 is EditorInfo.IME_ACTION_SEARCH, so the keyboard shows a search action
                    // that the editor-action listener receives.
                    editText.setImeOptions(3);
                    editText.addTextChangedListener(new SearchWatcher(this, (byte) 5));
                    editText.setOnEditorActionListener(new EditorActionListener(this, (byte) 1));
                    this.searchField = editText;
                    LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(-1, dp(52));
                    layoutParams2.topMargin = dp(6);
                    layoutParams2.bottomMargin = dp(6);
                    linearLayout3.addView(editText, layoutParams2);
                    LinearLayout linearLayout6 = new LinearLayout(this);
                    linearLayout6.setOrientation(LinearLayout.VERTICAL);
                    this.categoryBox = linearLayout6;
                    linearLayout3.addView(linearLayout6);
                    // The category box is cleared and refilled by renderProductGrid, and stays
                    // empty when there is fewer than two categories.
                    LinearLayout linearLayout7 = new LinearLayout(this);
                    linearLayout7.setOrientation(LinearLayout.VERTICAL);
                    linearLayout7.setPadding(0, dp(4), 0, dp(12));
                    this.productGrid = linearLayout7;
                    // The grid scrolls inside a weight-1 area that takes the height left below the
                    // search field.
                    ScrollView scrollView = new ScrollView(this);
                    LinearLayout linearLayout8 = this.productGrid;
                    if (linearLayout8 == null) {
                        ObjectUtils.failMissing("urunKutu");
                        throw null;
                    }
                    scrollView.addView(linearLayout8);
                    linearLayout3.addView(scrollView, new LinearLayout.LayoutParams(-1, 0, 1.0f));
                    LinearLayout linearLayout9 = new LinearLayout(this);
                    linearLayout9.setOrientation(LinearLayout.VERTICAL);
                    linearLayout9.setPadding(dp(8), dp(8), dp(8), dp(8));
                    this.cartPanel = linearLayout9;
                    LinearLayout rootLayout;
                    // Wide screens (720dp and up) put the cart panel beside the grid at a fixed
                    // 410dp. renderProductGrid subtracts the same 410 when it counts columns.
                    if (isTablet()) {
                        rootLayout = new LinearLayout(this);
                        rootLayout.setOrientation(LinearLayout.HORIZONTAL);
                        rootLayout.addView(linearLayout3, new LinearLayout.LayoutParams(0, -1, 1.0f));
                        LinearLayout linearLayout11 = this.cartPanel;
                        if (linearLayout11 == null) {
                            ObjectUtils.failMissing("sepetBolumu");
                            throw null;
                        }
                        rootLayout.addView(linearLayout11, new LinearLayout.LayoutParams(dp(410), -1));
                    } else {
                        // Narrow screens stack the grid above a bottom bar. cartPanel is not
                        // attached here, and updateCartSheet later moves it into a sheet.
                        rootLayout = new LinearLayout(this);
                        rootLayout.setOrientation(LinearLayout.VERTICAL);
                        rootLayout.addView(linearLayout3, new LinearLayout.LayoutParams(-1, 0, 1.0f));
                        LinearLayout linearLayout13 = new LinearLayout(this);
                        linearLayout13.setOrientation(LinearLayout.HORIZONTAL);
                        linearLayout13.setGravity(android.view.Gravity.CENTER_VERTICAL);
                        linearLayout13.setPadding(dp(8), dp(6), dp(8), dp(8));
                        linearLayout13.setBackgroundColor(-1);
                        linearLayout13.setElevation(dp(8));
                        LinearLayout linearLayout14 = new LinearLayout(this);
                        linearLayout14.setOrientation(LinearLayout.VERTICAL);
                        // The bar's count and total labels are added to the lists, so updateTotals
                        // keeps them in step with the cart panel's own labels.
                        TextView newLabel = AppUtils.newLabel(this, "", 12.0f, -9342598, false, 8);
                        this.itemCountViews.add(newLabel);
                        linearLayout14.addView(newLabel);
                        TextView newLabel2 = AppUtils.newLabel(this, "", 22.0f, 0, true, 4);
                        this.totalViews.add(newLabel2);
                        linearLayout14.addView(newLabel2);
                        linearLayout14.setOnClickListener(new ViewClickListener(this, (byte) 2));
                        linearLayout13.addView(linearLayout14, new LinearLayout.LayoutParams(0, -2, 1.0f));
                        // Cash button in the bottom bar, shown at full alpha whatever the cart
                        // state, unlike the dimmed buttons inside the cart panel.
                        TextView createButton2 = AppUtils.createButton(this, "Nakit", -16411031, 0.0f, new OzetAction(this, (byte) 29), 8);
                        LinearLayout.LayoutParams layoutParams3 = new LinearLayout.LayoutParams(dp(92), dp(56));
                        layoutParams3.setMarginEnd(dp(6));
                        linearLayout13.addView(createButton2, layoutParams3);
                        linearLayout13.addView(AppUtils.createButton(this, "Sepet \u203a", -429290, 0.0f, new ButtonClickListener(this, (byte) 0), 8), new LinearLayout.LayoutParams(dp(110), dp(56)));
                        this.cartBar = linearLayout13;
                        rootLayout.addView(linearLayout13, new LinearLayout.LayoutParams(-1, -2));
                    }
                    rootLayout.setBackgroundColor(-723723);
                    getContentRoot().addView(rootLayout, new FrameLayout.LayoutParams(-1, -1));
                    // posRoot must be set before refreshCart and renderProductGrid run, because
                    // both return early while it is null.
                    this.posRoot = rootLayout;
                    refreshCart();
                    renderProductGrid();
                    // Products are requested only when none are loaded. Later rebuilds reuse the
                    // list already held.
                    if (this.products == null) {
                        request("kasa_urunleri", new JSONObject(), new OzetCallback(this, (byte) 2));
                    }
                    return;
                }
                // The initial empty screen shows only a loading label.
                case "":
                    getContainer().addView(AppUtils.newLabel(this, "Y\u00fckleniyor\u2026", 0.0f, -7829368, false, 10));
                    return;
                case "kuryeFirma":
                    showCourierLoading();
                    loadDashboardData();
                    return;
                // Only businessType "restoran" adds the shortcut chips. Both cases then show the
                // loading box and request dashboard data.
                case "gosterge":
                    if (ObjectUtils.equal(this.businessType, "restoran")) {
                        getContainer().addView(createButtonGroup(createChip("Sipari\u015fler \u203a", false, new OzetAction(this, (byte) 20)), createChip("Masalar \u203a", false, new OzetAction(this, (byte) 24)), createChip("Rezerve \u203a", false, new OzetAction(this, (byte) 28)), createChip("Mutfak \u203a", false, new ButtonClickListener(this, (byte) 4))));
                    }
                    showCourierLoading();
                    loadDashboardData();
                    return;
                default:
                    break;
            }
            // An empty list means the subscriptions were never set up. Each registration stores a
            // task here so onDestroy can invoke it.
            ArrayList tasks = this.pendingTasks;
            if (tasks.isEmpty()) {
                tasks.add(CourierBoard.loadCourierBoard(getFirmCode(), new ActivityCallback(this)));
                // Builds the path firmalar/<firm code>. Both listened sections ("kuryeler",
                // "canliTeslimatlar") hang off that path.
                ArrayList load = PathSegments.of("firmalar");
                ArrayList basePath = CollectionUtils.plus(EmptyList.INSTANCE, load);
                String firmCode = getFirmCode();
                Api api = new Api(CollectionUtils.plus(basePath, PathSegments.of(firmCode)), null);
                Api section = api.getSection("kuryeler");
                CourierListener courierListener = new CourierListener(this, (byte) 0);
                section.addListener(courierListener);
                // The listener is added before its task is stored, so onDestroy can invoke a task
                // for every listener added here.
                tasks.add(new DispatchTask(section, courierListener, (byte) 12));
                Api section2 = api.getSection("canliTeslimatlar");
                CourierListener courierListener2 = new CourierListener(this, (byte) 1);
                section2.addListener(courierListener2);
                tasks.add(new DispatchTask(section2, courierListener2, (byte) 13));
                String str3 = getFirmCode();
                OzetCallback ozetCallback = new OzetCallback(this, (byte) 1);
                // The firm code goes under key "f", the same key submitSale uses.
                JSONObject put = new JSONObject().put("f", str3);
                ApiClient.call("bolumlerim", put).addCallback(new CallbackDispatcher(this, ozetCallback, (byte) 12));
            }
            // Runs for every screen reaching this point, but draws only when currentScreen is
            // "kurye".
            renderCourierDashboard();
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    /**
     * A positive weight gives a 0dp-wide, 54dp-tall button that shares free width by weight.
     * Otherwise the button is a 54x54dp square. Either way a 6dp end margin follows. Two buttons
     * with weight 1 split the remainder equally.
     */
    public static final void addWeightedView(LinearLayout linearLayout, OzetActivity ozetActivity, TextView textView, float f) {
        LinearLayout.LayoutParams layoutParams;
        if (f > 0.0f) {
            layoutParams = new LinearLayout.LayoutParams(0, ozetActivity.dp(54), f);
        } else {
            layoutParams = new LinearLayout.LayoutParams(ozetActivity.dp(54), ozetActivity.dp(54));
        }
        layoutParams.setMarginEnd(ozetActivity.dp(6));
        linearLayout.addView(textView, layoutParams);
    }

    /**
     * Weight 0 selects the fixed 54dp square branch of addWeightedView.
     */
    public static void addFixedView(LinearLayout linearLayout, OzetActivity ozetActivity, TextView textView) {
        addWeightedView(linearLayout, ozetActivity, textView, 0.0f);
    }

    /**
     * A null count shows "…" while data is loading. Otherwise the digits are returned, for example
     * 7 gives "7".
     */
    public static final String formatCount(Integer count) {
        if (count != null) {
            String text = count.toString();
            if (text != null) {
                return text;
            }
        }
        return "\u2026";
    }

    // Bits of mask select the default for each optional argument.
    public static LinearLayout createStatCard(OzetActivity activity, String label, String value, String note, int valueColor, int noteColor, Task onClick, int mask) {
        // Each set bit discards the passed value. 4 clears the note, 8 uses the default value
        // colour, 0x10 the default note colour and 0x20 drops the click task. Mask 60 (4+8+16+32)
        // keeps only label and value, 52 keeps valueColor, 28 keeps onClick, 24 keeps note and
        // onClick, 56 keeps only the note.
        if ((mask & 4) != 0) {
            note = null;
        }
        if ((mask & 8) != 0) {
            valueColor = -15198181;
        }
        if ((mask & 0x10) != 0) {
            noteColor = -9342598;
        }
        if ((mask & 0x20) != 0) {
            onClick = null;
        }
        LinearLayout layout = AppUtils.newCard(activity, 0, 3);
        layout.addView(AppUtils.newLabel(activity, label, 12.0f, -9342598, false, 8));
        layout.addView(activity.createText(value, 22.0f, valueColor, true));
        if (note != null) {
            layout.addView(AppUtils.newLabel(activity, note, 11.0f, noteColor, false, 8));
        }
        // A width of 0 with weight 1 makes two cards in a createPairRow split the row evenly.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, -1, 1.0f);
        params.setMarginEnd(activity.dp(6));
        params.bottomMargin = activity.dp(6);
        layout.setLayoutParams(params);
        if (onClick != null) {
            layout.setOnClickListener(new ClickListenerWrapper(onClick, (byte) 6));
        }
        return layout;
    }

    /**
     * Only alpha changes, dropping to 0.4 when the cart is empty or a payment is running. The
     * click task stays attached, so startPayment does its own checks.
     */
    public static final TextView createPaymentButton(OzetActivity activity, boolean empty, String text, int color, Task onClick) {
        TextView view = activity.createIconButton(text, color, -1, 19.0f, onClick);
        view.setAlpha(!empty && !activity.paymentInProgress ? 1.0f : 0.4f);
        return view;
    }

    /**
     * On API 30 and up, the insets controller hides or shows the system bars. A null controller
     * leaves only the flag recorded. Older versions set or clear the decor view's system UI flags.
     */
    public final void setFullscreen(boolean z) {
        this.fullscreen = z;
        if (Build.VERSION.SDK_INT >= 30) {
            WindowInsetsController insetsController = getWindow().getInsetsController();
            if (insetsController != null) {
                if (z) {
                    SystemUiHelper.prepare(insetsController);
                    insetsController.hide(WindowInsets.Type.systemBars());
                    return;
                } else {
                    insetsController.show(WindowInsets.Type.systemBars());
                    return;
                }
            }
            return;
        }
        getWindow().getDecorView().setSystemUiVisibility(z ? 4102 : 0);
    }

    /**
     * Redraws categories and the product grid from products, selectedCategory, searchQuery and
     * searchFilter. It does nothing unless "kasa" is showing with posRoot set. Null products show
     * the loading label.
     */
    public final void renderProductGrid() {
        if (isFinishing() || !ObjectUtils.equal(this.currentScreen, "kasa") || this.posRoot == null) {
            return;
        }
        LinearLayout linearLayout = this.productGrid;
        if (linearLayout == null) {
            ObjectUtils.failMissing("urunKutu");
            throw null;
        }
        linearLayout.removeAllViews();
        LinearLayout linearLayout2 = this.categoryBox;
        if (linearLayout2 == null) {
            ObjectUtils.failMissing("kategoriKutu");
            throw null;
        }
        linearLayout2.removeAllViews();
        ArrayList arrayList = this.products;
        if (arrayList == null) {
            LinearLayout linearLayout3 = this.productGrid;
            if (linearLayout3 == null) {
                ObjectUtils.failMissing("urunKutu");
                throw null;
            }
            linearLayout3.addView(AppUtils.newLabel(this, "Y\u00fckleniyor\u2026", 0.0f, -7829368, false, 10));
            return;
        }
        ArrayList arrayList2 = new ArrayList<>();
        // Products without a "kategori" string add no chip. The names are then de-duplicated and
        // sorted.
        for (Object obj : arrayList) {
            String str2 = AppUtils.asString(((Map) obj).get("kategori"));
            if (str2 != null) {
                arrayList2.add(str2);
            }
        }
        List sorted = CollectionUtils.sorted(CollectionUtils.distinct(arrayList2));
        // Chips appear only with at least two categories. "Hepsi" is marked while no category is
        // selected, and more than four categories add an extra chip that opens the full list.
        if (sorted.size() > 1) {
            ArrayList newList = ListFactory.newList(new View[]{createChip("Hepsi", this.selectedCategory == null, new OzetAction(this, (byte) 27))});
            for (String str3 : (List<String>) sorted) {
                newList.add(createChip(str3, ObjectUtils.equal(this.selectedCategory, str3), new KeypadClickListener(this, str3, (byte) 1)));
            }
            if (sorted.size() > 4) {
                newList.add(createChip("T\u00fcm gruplar \u25be", false, new DeferredActionTask(sorted, this, (byte) 7)));
            }
            LinearLayout linearLayout4 = this.categoryBox;
            if (linearLayout4 == null) {
                ObjectUtils.failMissing("kategoriKutu");
                throw null;
            }
            View[] viewArr = (View[]) newList.toArray(new View[0]);
            linearLayout4.addView(createButtonGroup(Arrays.copyOf(viewArr, viewArr.length)));
        }
        // An empty trimmed query keeps every product that passes the category check.
        String obj2 = StringUtils.trim(this.searchQuery).toString();
        Locale locale = AppUtils.LOCALE;
        String lowerCase = obj2.toLowerCase(locale);
        ArrayList arrayList3 = new ArrayList<>();
        for (Object obj3 : arrayList) {
            Map map = (Map) obj3;
            // With a category selected, products from other categories are skipped before the text
            // check.
            if (this.selectedCategory != null && !ObjectUtils.equal(map.get("kategori"), this.selectedCategory)) {
                continue;
            }
            if (lowerCase.length() != 0) {
                String lowerCase2 = String.valueOf(map.get("ad")).toLowerCase(locale);
                // A product is kept if its lowercased "ad" contains the lowercased query, or if
                // its "barkod" equals the trimmed query exactly. For example " 8690 " matches
                // barkod "8690".
                if (!StringUtils.contains(lowerCase2, lowerCase, false) && !ObjectUtils.equal(map.get("barkod"), StringUtils.trim(this.searchQuery).toString())) {
                    continue;
                }
            }
            arrayList3.add(obj3);
        }
        // Extras apply only when the stored query equals the trimmed current one and is not empty.
        // Extras whose id is already among the local matches, or whose category does not match,
        // are left out. The rest follow the local matches.
        KeyValuePair fVar = this.searchFilter;
        if (fVar != null) {
            if (!ObjectUtils.equal(fVar.first, StringUtils.trim(this.searchQuery).toString()) || lowerCase.length() <= 0) {
                fVar = null;
            }
            if (fVar != null) {
                List list = (List) fVar.second;
                ArrayList arrayList4 = new ArrayList<>(CollectionFactory.sizeHint(arrayList3));
                for (Object obj4 : arrayList3) {
                    // Ids are compared as doubles on both sides, so 42 and 42.0 count as the same
                    // product.
                    arrayList4.add(Double.valueOf(AppUtils.toDouble(((Map) obj4).get("id"))));
                }
                Set set = CollectionUtils.toSet(arrayList4);
                ArrayList arrayList5 = new ArrayList<>();
                for (Object obj5 : (Iterable) list) {
                    Map map2 = (Map) obj5;
                    if (!set.contains(AppUtils.toDouble(map2.get("id"))) && (this.selectedCategory == null || ObjectUtils.equal(map2.get("kategori"), this.selectedCategory))) {
                        arrayList5.add(obj5);
                    }
                }
                arrayList3 = CollectionUtils.plus(arrayList3, arrayList5);
            }
        }
        List list2 = arrayList3;
        // With no matches, the message differs. An empty product list shows the add-products hint,
        // while a non-matching search shows the not-found text.
        if (list2.isEmpty()) {
            LinearLayout linearLayout10 = this.productGrid;
            if (linearLayout10 == null) {
                ObjectUtils.failMissing("urunKutu");
                throw null;
            }
            TextView newLabel5 = AppUtils.newLabel(this, arrayList.isEmpty() ? "Sat\u0131\u015fta fiyatl\u0131 \u00fcr\u00fcn yok; \u00dcr\u00fcnler'den ekleyin." : "\u00dcr\u00fcn bulunamad\u0131.", 0.0f, -7829368, false, 10);
            newLabel5.setPadding(dp(8), dp(16), 0, 0);
            linearLayout10.addView(newLabel5);
            return;
        }
        // Columns are the width left after the 410dp cart panel (wide screens only) and 16dp
        // padding, divided by 132dp per card, with a minimum of 2. 1280dp gives (1280-410-16)/132
        // = 6, and 360dp gives 344/132 = 2.
        int max = Math.max(2, (getResources().getConfiguration().screenWidthDp - (isTablet() ? 410 : 0) - 16) / 132);
        // At most 150 products are drawn, cut into rows of max cards.
        ArrayList chunked = CollectionUtils.chunked((Iterable) CollectionUtils.take(list2, 150), max);
        for (Object chunk : chunked) {
            List list3 = (List) chunk;
            LinearLayout linearLayout5 = this.productGrid;
            if (linearLayout5 == null) {
                ObjectUtils.failMissing("urunKutu");
                throw null;
            }
            LinearLayout linearLayout6 = new LinearLayout(this);
            linearLayout6.setOrientation(LinearLayout.HORIZONTAL);
            for (Map map3 : (List<Map>) list3) {
                LinearLayout linearLayout7 = new LinearLayout(this);
                linearLayout7.setOrientation(LinearLayout.VERTICAL);
                GradientDrawable gradientDrawable = new GradientDrawable();
                gradientDrawable.setCornerRadius(dp(12));
                gradientDrawable.setColor(-1);
                linearLayout7.setBackground(gradientDrawable);
                linearLayout7.setElevation(dp(1));
                linearLayout7.setClipToOutline(true);
                ImageView imageView = new ImageView(this);
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                imageView.setBackgroundColor(-723723);
                FrameLayout frameLayout = new FrameLayout(this);
                frameLayout.addView(imageView, new FrameLayout.LayoutParams(-1, -1));
                // A "gorsel" string is loaded into the image view. Without one, an emoji
                // placeholder sits over the grey background.
                String imageUrl = AppUtils.asString(map3.get("gorsel"));
                if (imageUrl != null) {
                    ImageLoader.load(new ImageLoaderTarget(imageView, (byte) 1), imageUrl);
                } else {
                    TextView newLabel3 = AppUtils.newLabel(this, "\ud83d\udecd\ufe0f", 30.0f, 0, false, 12);
                    newLabel3.setGravity(android.view.Gravity.CENTER);
                    frameLayout.addView(newLabel3, new FrameLayout.LayoutParams(-1, -1));
                }
                linearLayout7.addView(frameLayout, new LinearLayout.LayoutParams(-1, dp(78)));
                TextView newLabel4 = AppUtils.newLabel(this, String.valueOf(map3.get("ad")), 14.0f, 0, true, 4);
                newLabel4.setMaxLines(2);
                newLabel4.setPadding(dp(8), dp(4), dp(8), 0);
                linearLayout7.addView(newLabel4, new LinearLayout.LayoutParams(-1, 0, 1.0f));
                LinearLayout linearLayout8 = new LinearLayout(this);
                linearLayout8.setOrientation(LinearLayout.HORIZONTAL);
                linearLayout8.setGravity(android.view.Gravity.BOTTOM);
                linearLayout8.setPadding(dp(8), 0, dp(8), dp(6));
                Object priceValue = map3.get("fiyat");
                Locale priceLocale = new Locale("tr", "TR");
                // A numeric "fiyat" is used as is. Other values are parsed from their text, and
                // null or unparseable values show 0. tr-TR formatting turns 1234.5 into "1.234,50
                // TL".
                Number number = priceValue instanceof Number ? (Number) priceValue : null;
                double price;
                if (number != null) {
                    price = number.doubleValue();
                } else {
                    String priceText;
                    Double parsed;
                    if (priceValue != null && (priceText = priceValue.toString()) != null) {
                        parsed = NumberParser.parse(priceText);
                    } else {
                        parsed = null;
                    }
                    price = parsed != null ? parsed.doubleValue() : 0.0;
                }
                Helpers.addWeighted(0, -2, 1.0f, linearLayout8, createText(String.format(priceLocale, "%,.2f TL", Arrays.copyOf(new Object[]{Double.valueOf(price)}, 1)), 15.0f, -16484265, true));
                String shelf = AppUtils.asString(map3.get("raf"));
                String shelfText;
                if (shelf != null) {
                    // A "raf" value split on "|" is joined with spaces through the mapper and
                    // shown on a second line.
                    shelfText = CollectionUtils.joinToString((Iterable) StringUtils.split(shelf, new String[]{"|"}), " ", new MapValueMapper((byte) 17), 30);
                } else {
                    shelfText = null;
                }
                // The info text is the truncated "bugun" value, a slash, then "stok" through
                // formatAmount, or "—" when stok is null. bugun 3 and stok 12.0 give "3/12".
                StringBuilder sb = new StringBuilder().append((int) AppUtils.toDouble(map3.get("bugun"))).append('/');
                Object obj7 = map3.get("stok");
                String formatAmount;
                if (obj7 == null || (formatAmount = formatAmount(obj7)) == null) {
                    formatAmount = "\u2014";
                }
                String info = sb.append(formatAmount).append(shelfText != null ? "\n".concat(shelfText) : "").toString();
                TextView newLabel5 = AppUtils.newLabel(this, info, 11.0f, -9342598, false, 8);
                newLabel5.setGravity(android.view.Gravity.END);
                newLabel5.setMaxLines(2);
                linearLayout8.addView(newLabel5);
                linearLayout7.addView(linearLayout8);
                // Uses the theme's selectable background as a touch ripple. The TypedArray is
                // recycled once the drawable is taken.
                TypedArray obtainStyledAttributes = obtainStyledAttributes(new int[]{android.R.attr.selectableItemBackground});
                linearLayout7.setForeground(obtainStyledAttributes.getDrawable(0));
                obtainStyledAttributes.recycle();
                linearLayout7.setOnClickListener(new ClickDispatcher(this, map3, (byte) 23));
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, dp(160), 1.0f);
                layoutParams.setMarginEnd(dp(6));
                layoutParams.bottomMargin = dp(6);
                linearLayout6.addView(linearLayout7, layoutParams);
            }
            // A short final row is padded with empty weight-1 views so its cards keep the same
            // width as full rows. With 4 columns and 2 products, 2 spacers are added.
            int size = max - list3.size();
            for (int b6 = 0; b6 < size; b6++) {
                View view = new View(this);
                LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(0, 0, 1.0f);
                layoutParams2.setMarginEnd(dp(6));
                linearLayout6.addView(view, layoutParams2);
            }
            linearLayout5.addView(linearLayout6);
        }
        // Products beyond the first 150 are only counted. For example 170 matches add a hint
        // starting with 20.
        if (list2.size() > 150) {
            LinearLayout linearLayout9 = this.productGrid;
            if (linearLayout9 == null) {
                ObjectUtils.failMissing("urunKutu");
                throw null;
            }
            linearLayout9.addView(createHint(-7829368, list2.size() - 150 + " \u00fcr\u00fcn daha var; aramayla bulun."));
        }
    }

    /**
     * Starts the given activity, passing the firm code as "firmaKodu" and the title as "baslik".
     */
    public final void openActivity(Class cls, String str) {
        startActivity(new Intent(this, cls).putExtra("firmaKodu", getFirmCode()).putExtra("baslik", str));
    }

    /**
     * Looks up a scanned or typed code in the loaded products, by barcode or by id written as a
     * whole number (id 42.0 matches "42"). The first match is added with quantity 1. Without a
     * local match, the code is sent to "kasa_urun_ara" under "metin". amountInput is cleared
     * first, so a typed quantity is not used for this add.
     */
    public final void searchProduct(String code) {
        this.amountInput = "";
        Object list = this.products;
        Iterator iterator = ((Iterable) (list == null ? EmptyList.INSTANCE : list)).iterator();
        Map match = null;
        while (iterator.hasNext()) {
            Map map = (Map) iterator.next();
            if (ObjectUtils.equal(map.get("barkod"), code) || ObjectUtils.equal(String.valueOf((long) AppUtils.toDouble(map.get("id"))), code)) {
                match = map;
                break;
            }
        }
        if (match != null) {
            addToCart(match, 1.0);
            return;
        }
        request("kasa_urun_ara", Helpers.jsonOf("metin", code), new SearchCallback(this, code, (byte) 0));
    }

    /**
     * A null quantity reads amountInput with commas turned into dots: "2,5" gives 2.5, and empty
     * or unparseable text gives 1. A result of zero or less returns at once, leaving amountInput
     * and the cart unchanged.
     */
    public final void addToCart(Map product, Double quantity) {
        double amount;
        if (quantity == null) {
            quantity = NumberParser.parse(StringExtKt.replace(this.amountInput, ",", "."));
            if (quantity == null || this.amountInput.length() <= 0) {
                quantity = null;
            }
            if (quantity == null) {
                amount = 1.0;
            } else {
                amount = quantity;
            }
        } else {
            amount = quantity;
        }
        if (amount <= 0.0) {
            return;
        }
        // The sound plays and the input and status message are cleared only once the amount is
        // valid.
        SoundPlayer.INSTANCE.play(this, "kasaUrun");
        this.amountInput = "";
        this.statusMessage = null;
        // The id is truncated to a whole number, so 42.9 and 42.0 land on the same cart line.
        long id = (long) AppUtils.toDouble(product.get("id"));
        ArrayList items = this.cartItems;
        int index = -1;
        for (int i = 0; i < items.size(); i++) {
            if (((CartItem) items.get(i)).id == id) {
                index = i;
                break;
            }
        }
        Integer selected;
        // An existing line only gains quantity and keeps the price it was first added with. A new
        // line takes "ad" and "fiyat" from the product. Either way, that line becomes the
        // selection.
        if (index >= 0) {
            ((CartItem) items.get(index)).quantity += amount;
            selected = index;
        } else {
            items.add(new CartItem(id, String.valueOf(product.get("ad")), AppUtils.toDouble(product.get("fiyat")), amount));
            selected = items.size() - 1;
        }
        this.selectedCartIndex = selected;
        refreshCart();
    }

    /**
     * Rounds to a whole number before formatting, so 12.5 shows as 13, then adds locale grouping
     * and the lira sign.
     */
    public static String formatCurrency(Object obj) {
        long round = Math.round(AppUtils.toDouble(obj));
        Object[] objArr = {Long.valueOf(round)};
        return String.format(AppUtils.LOCALE, "%,d", Arrays.copyOf(objArr, objArr.length)) + " \u20ba";
    }

    /**
     * Whole numbers drop the decimals: 3.0 gives "3" and -2.0 gives "-2". Others get two decimals
     * in AppUtils.LOCALE, so 2.5 gets two decimal places.
     */
    public static String formatAmount(Object obj) {
        double d = AppUtils.toDouble(obj);
        if (d % 1.0d == 0.0d) {
            return String.valueOf((long) d);
        }
        Object[] objArr = {Double.valueOf(d)};
        return String.format(AppUtils.LOCALE, "%.2f", Arrays.copyOf(objArr, objArr.length));
    }

    /**
     * 720dp of screen width is the threshold used for the side-by-side layout and the column
     * count.
     */
    public final boolean isTablet() {
        return getResources().getConfiguration().screenWidthDp >= 720;
    }

    /**
     * Appends a new box with a loading label to the container. The caller must have cleared the
     * container first, or boxes accumulate.
     */
    public final void showCourierLoading() {
        LinearLayout linearLayout = new LinearLayout(this);
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        this.courierBox = linearLayout;
        linearLayout.addView(AppUtils.newLabel(this, "Y\u00fckleniyor\u2026", 0.0f, -7829368, false, 10));
        ViewGroup container = getContainer();
        LinearLayout linearLayout2 = this.courierBox;
        if (linearLayout2 != null) {
            container.addView(linearLayout2);
        } else {
            ObjectUtils.failMissing("gKutu");
            throw null;
        }
    }

    /**
     * Each view keeps the layout params it already has. Cards from createStatCard carry weight 1,
     * so two halves split the row, and a weight-1 spacer keeps a lone card at half width.
     */
    public final LinearLayout createPairRow(LinearLayout linearLayout, View view) {
        LinearLayout linearLayout2 = new LinearLayout(this);
        linearLayout2.setOrientation(LinearLayout.HORIZONTAL);
        linearLayout2.addView(linearLayout);
        linearLayout2.addView(view);
        return linearLayout2;
    }

    /**
     * The item count sums quantities, not lines. Lines of 2 and 1 give "2 çeşit · 3 adet". The
     * total comes from computeCartTotal. The discount part is appended only when the discount is
     * above zero.
     */
    public final void updateTotals() {
        double d = 0.0d;
        for (Object obj : this.cartItems) {
            d += ((CartItem) obj).quantity;
        }
        for (Object obj2 : this.totalViews) {
            Object[] objArr = {Double.valueOf(computeCartTotal())};
            ((TextView) obj2).setText(String.format(new Locale("tr", "TR"), "%,.2f TL", Arrays.copyOf(objArr, objArr.length)));
        }
        for (Object obj3 : this.itemCountViews) {
            StringBuilder sb = new StringBuilder().append(this.cartItems.size()).append(" \u00e7e\u015fit \u00b7 ").append(formatAmount(Double.valueOf(d))).append(" adet");
            double discount = this.discount;
            ((TextView) obj3).setText(sb.append(discount > 0.0 ? " \u00b7 indirim \u2212".concat(String.format(new Locale("tr", "TR"), "%,.2f TL", Arrays.copyOf(new Object[]{Double.valueOf(discount)}, 1))) : "").toString());
        }
    }

    /**
     * One object per cart line, in cart order, with "urunId" and "adet". An empty cart gives an
     * empty array. The fee and discount are not included here.
     */
    public final JSONArray buildCartItemsJson() {
        try {
            JSONArray jSONArray = new JSONArray();
            for (Object obj : this.cartItems) {
                CartItem cartItem = (CartItem) obj;
                jSONArray.put(new JSONObject().put("urunId", cartItem.id).put("adet", cartItem.quantity));
            }
            return jSONArray;
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    /**
     * Draws the courier dashboard only when currentScreen is "kurye". With couriers null, the
     * package sums stay null and show "…". An empty map shows zeros. The order and table sections
     * need summary and the matching entry in enabledModules.
     */
    public final void renderCourierDashboard() {
        if (isFinishing() || !ObjectUtils.equal(this.currentScreen, "kurye")) {
            return;
        }
        getContainer().removeAllViews();
        Map map = this.couriers;
        Collection<CourierRow> values = map != null ? map.values() : null;
        getContainer().addView(createText("Bug\u00fcn", 14.0f, -9342598, true));
        Integer totalPackages = null;
        Integer latePackages = null;
        Integer cancelledPackages = null;
        Integer onShift = null;
        if (values != null) {
            int total = 0;
            int late = 0;
            int cancelled = 0;
            int shift = 0;
            // Per-courier package counts are summed, and each courier with onShift set adds one to
            // the on-shift count.
            for (CourierRow row : values) {
                total += row.totalPackages;
                late += row.latePackages;
                cancelled += row.cancelledPackages;
                if (row.onShift) {
                    shift++;
                }
            }
            totalPackages = total;
            latePackages = late;
            cancelledPackages = cancelled;
            onShift = shift;
        }
        // Null sums count as 0 here only to pick colours. A late or cancelled total above zero
        // switches the value to its warning colour.
        int lateCount = latePackages != null ? latePackages : 0;
        int cancelledCount = cancelledPackages != null ? cancelledPackages : 0;
        LinearLayout totalCard = createStatCard(this, "At\u0131lan toplam paket", formatCount(totalPackages), null, 0, 0, null, 60);
        getContainer().addView(createPairRow(totalCard, createStatCard(this, "Ge\u00e7 giden paket", formatCount(latePackages), null, lateCount > 0 ? -4959479 : -15198181, 0, null, 52)));
        getContainer().addView(createPairRow(createStatCard(this, "\u0130ptal olan paket", formatCount(cancelledPackages), null, cancelledCount > 0 ? -4645860 : -15198181, 0, null, 52), createStatCard(this, "Da\u011f\u0131t\u0131mdaki paket", formatCount(this.deliveringPackageCount), null, 0, 0, null, 60)));
        getContainer().addView(createText("Kuryeler", 14.0f, -9342598, true));
        // The three courier cards share one click listener.
        ButtonClickListener buttonClickListener = new ButtonClickListener(this, (byte) 1);
        LinearLayout registeredCard = createStatCard(this, "Toplam kay\u0131tl\u0131 kurye", formatCount(this.registeredCourierCount), null, 0, 0, buttonClickListener, 28);
        getContainer().addView(createPairRow(registeredCard, createStatCard(this, "Mesaideki kurye", formatCount(onShift), null, 0, 0, buttonClickListener, 28)));
        LinearLayout deliveringCard = createStatCard(this, "Da\u011f\u0131t\u0131mdaki kurye", formatCount(this.deliveringCourierCount), null, 0, 0, buttonClickListener, 28);
        // A weight-1 empty view keeps the single card in this row at half width.
        View view = new View(this);
        view.setLayoutParams(new LinearLayout.LayoutParams(0, 0, 1.0f));
        getContainer().addView(createPairRow(deliveringCard, view));
        Map map2 = this.summary;
        if (map2 != null) {
            Object obj = map2.get("siparis");
            Map map3 = obj instanceof Map ? (Map) obj : null;
            Object obj2 = map2.get("masa");
            Map map4 = obj2 instanceof Map ? (Map) obj2 : null;
            Object obj3 = map2.get("tahmin");
            Map map5 = obj3 instanceof Map ? (Map) obj3 : null;
            // Orders section. Counts are truncated to whole numbers, and a pending count above
            // zero colours its card.
            if (this.enabledModules.contains("siparisler")) {
                getContainer().addView(createText("Sipari\u015fler", 14.0f, -9342598, true));
                Object sources = map3 != null ? map3.get("kaynaklar") : null;
                Map map6 = sources instanceof Map ? (Map) sources : null;
                // Source entries are joined with " · " through the mapper. An empty result leaves
                // the card without a note.
                String joinToString = CollectionUtils.joinToString((map6 == null ? Defaults.INSTANCE : map6).entrySet(), " \u00b7 ", new MapValueMapper(this, (byte) 16), 30);
                ButtonClickListener buttonClickListener2 = new ButtonClickListener(this, (byte) 2);
                getContainer().addView(createPairRow(createStatCard(this, "Bug\u00fcnk\u00fc sipari\u015f", String.valueOf((int) AppUtils.toDouble(map3 != null ? map3.get("toplam") : null)), joinToString.length() == 0 ? null : joinToString, 0, 0, buttonClickListener2, 24), createStatCard(this, "Onay bekleyen sipari\u015f", String.valueOf((int) AppUtils.toDouble(map3 != null ? map3.get("bekleyen") : null)), null, AppUtils.toDouble(map3 != null ? map3.get("bekleyen") : null) > 0.0d ? -4959479 : -15198181, 0, buttonClickListener2, 20)));
                // Delivery minutes from "teslimDk" as the value, with preparation minutes and the
                // kitchen package count in the note.
                LinearLayout estimateCard = createStatCard(this, "Tahmini s\u00fcre", Helpers.appendAndBuild(new StringBuilder(), (int) AppUtils.toDouble(map5 != null ? map5.get("teslimDk") : null), " dk"), Helpers.appendAndBuild(new StringBuilder("haz\u0131rl\u0131k ~").append((int) AppUtils.toDouble(map5 != null ? map5.get("hazirlikDk") : null)).append(" dk \u00b7 mutfakta "), (int) AppUtils.toDouble(map5 != null ? map5.get("mutfak") : null), " paket"), 0, 0, null, 56);
                Object revenueValue = map3 != null ? map3.get("ciro") : null;
                Locale locale = new Locale("tr", "TR");
                // Revenue is read the same way as product prices: numbers directly, other values
                // parsed from text, anything else 0.
                Number number = revenueValue instanceof Number ? (Number) revenueValue : null;
                double revenue;
                if (number != null) {
                    revenue = number.doubleValue();
                } else {
                    String revenueText;
                    Double parsed;
                    if (revenueValue != null && (revenueText = revenueValue.toString()) != null) {
                        parsed = NumberParser.parse(revenueText);
                    } else {
                        parsed = null;
                    }
                    revenue = parsed != null ? parsed.doubleValue() : 0.0;
                }
                getContainer().addView(createPairRow(estimateCard, createStatCard(this, "Bug\u00fcnk\u00fc sipari\u015f tutar\u0131", String.format(locale, "%,.2f TL", Arrays.copyOf(new Object[]{Double.valueOf(revenue)}, 1)), "havuza ve masaya giden sipari\u015fler", 0, 0, null, 56)));
            }
            // Tables section. The value reads as occupied over total, for example "3 / 12", and
            // the open-account note appears only when some table is occupied.
            if (this.enabledModules.contains("masa")) {
                getContainer().addView(createText("Masalar", 14.0f, -9342598, true));
                ButtonClickListener buttonClickListener3 = new ButtonClickListener(this, (byte) 3);
                String occupancy = new StringBuilder().append((int) AppUtils.toDouble(map4 != null ? map4.get("dolu") : null)).append(" / ").append((int) AppUtils.toDouble(map4 != null ? map4.get("toplam") : null)).toString();
                String openNote;
                if (AppUtils.toDouble(map4 != null ? map4.get("dolu") : null) > 0.0d) {
                    Object openValue = map4 != null ? map4.get("acikTutar") : null;
                    Locale locale = new Locale("tr", "TR");
                    Number number = openValue instanceof Number ? (Number) openValue : null;
                    double openAmount;
                    if (number != null) {
                        openAmount = number.doubleValue();
                    } else {
                        String openText;
                        Double parsed;
                        if (openValue != null && (openText = openValue.toString()) != null) {
                            parsed = NumberParser.parse(openText);
                        } else {
                            parsed = null;
                        }
                        openAmount = parsed != null ? parsed.doubleValue() : 0.0;
                    }
                    openNote = "a\u00e7\u0131k hesap ".concat(String.format(locale, "%,.2f TL", Arrays.copyOf(new Object[]{Double.valueOf(openAmount)}, 1)));
                } else {
                    openNote = null;
                }
                LinearLayout createStatCard = createStatCard(this, "Dolu masa", occupancy, openNote, 0, 0, buttonClickListener3, 24);
                String closedCount = String.valueOf((int) AppUtils.toDouble(map4 != null ? map4.get("kapanan") : null));
                Object tableRevenueValue = map4 != null ? map4.get("ciro") : null;
                Locale locale = new Locale("tr", "TR");
                Number number = tableRevenueValue instanceof Number ? (Number) tableRevenueValue : null;
                // Starts at 0.0 and changes only when the value is a number or parses from its
                // text.
                double tableRevenue = 0.0;
                if (number != null) {
                    tableRevenue = number.doubleValue();
                } else {
                    String revenueText;
                    Double parsed;
                    if (tableRevenueValue != null && (revenueText = tableRevenueValue.toString()) != null) {
                        parsed = NumberParser.parse(revenueText);
                    } else {
                        parsed = null;
                    }
                    if (parsed != null) {
                        tableRevenue = parsed;
                    }
                }
                getContainer().addView(createPairRow(createStatCard, createStatCard(this, "Bug\u00fcn kapanan masa hesab\u0131", closedCount, "masa cirosu ".concat(String.format(locale, "%,.2f TL", Arrays.copyOf(new Object[]{Double.valueOf(tableRevenue)}, 1))), 0, 0, buttonClickListener3, 24)));
            }
        }
    }

    /**
     * Ignored while a payment is running. It also does nothing when the cart has no lines and no
     * fee, even with a discount set. With askAmount, a dialog opens with the total rounded to two
     * decimals (7.456 becomes 7.46), and the callback carries only the method, not withReceipt.
     */
    public final void startPayment(String method, boolean withReceipt, boolean askAmount) {
        if (!this.paymentInProgress) {
            if (this.cartItems.isEmpty() && this.extraFee == 0.0) {
                return;
            }
            if (askAmount) {
                Dialogs.showAmountDialog(this, Math.round(computeCartTotal() * 100.0) / 100.0, new SearchCallback(this, method, (byte) 1));
                return;
            }
            submitSale(method, withReceipt);
        }
    }

    /**
     * Invokes every task stored by the subscription setup, then runs the status-listener task and
     * drops it so it cannot run twice.
     */
    @Override
    public final void onDestroy() {
        super.onDestroy();
        for (Object task : this.pendingTasks) {
            ((unnamed.n10) task).invoke();
        }
        DispatchTask dispatchTask = this.refreshTask;
        if (dispatchTask != null) {
            dispatchTask.run();
        }
        this.refreshTask = null;
    }

    /**
     * Stops the pending refresh and the live strip's load while the activity is not visible.
     */
    @Override
    public final void onPause() {
        super.onPause();
        this.handler.removeCallbacks(this.refreshRunnable);
        ErrorContext errorContext = this.liveFeed;
        if (errorContext != null) {
            errorContext.cancelLoad();
        }
    }

    /**
     * Posts refreshRunnable one minute after each resume. onPause removes it, so pausing and
     * resuming does not stack posts. The live strip is refreshed only while the register layout
     * exists.
     */
    @Override
    public final void onResume() {
        super.onResume();
        this.handler.postDelayed(this.refreshRunnable, 60000L);
        if (this.posRoot != null) {
            ErrorContext errorContext = this.liveFeed;
            if (errorContext != null) {
                errorContext.refresh();
            }
        }
    }

    /**
     * Narrow screens only. The cart panel is detached from any current parent before being placed
     * into a new sheet, since a view with a parent cannot be added again.
     */
    public final void updateCartSheet() {
        if (isTablet()) {
            return;
        }
        LinearLayout linearLayout = this.cartPanel;
        if (linearLayout == null) {
            ObjectUtils.failMissing("sepetBolumu");
            throw null;
        }
        ViewParent parent = linearLayout.getParent();
        ViewGroup viewGroup = parent instanceof ViewGroup ? (ViewGroup) parent : null;
        if (viewGroup != null) {
            LinearLayout linearLayout2 = this.cartPanel;
            if (linearLayout2 != null) {
                viewGroup.removeView(linearLayout2);
            } else {
                ObjectUtils.failMissing("sepetBolumu");
                throw null;
            }
        }
        LinearLayout linearLayout3 = this.cartPanel;
        if (linearLayout3 != null) {
            this.cartSheet = createSheet("Sepet", linearLayout3, false, 430, new ButtonClickListener(this, (byte) 5));
        } else {
            ObjectUtils.failMissing("sepetBolumu");
            throw null;
        }
    }

    public final double computeCartTotal() {
        double d = 0.0d;
        for (Object obj : this.cartItems) {
            CartItem cartItem = (CartItem) obj;
            d += cartItem.price * cartItem.quantity;
        }
        return d + this.extraFee - this.discount;
    }

    /**
     * Rebuilds the whole cart panel from the cart state. It does nothing while finishing or while
     * posRoot is null. The labels in totalViews and itemCountViews are pruned first, then the
     * panel's new labels are added before updateTotals fills them.
     */
    public final void refreshCart() {
        if (isFinishing() || this.posRoot == null) {
            return;
        }
        LinearLayout linearLayout = this.cartPanel;
        if (linearLayout == null) {
            ObjectUtils.failMissing("sepetBolumu");
            throw null;
        }
        linearLayout.removeAllViews();
        ListUtils.removeWhere(this.totalViews, new OzetCallback(this, (byte) 4), false);
        ListUtils.removeWhere(this.itemCountViews, new OzetCallback(this, (byte) 5), false);
        // The cart counts as empty only with no lines and a zero fee. This flag drives the empty
        // message and the dimming of payment and clear buttons.
        boolean z = this.cartItems.isEmpty() && this.extraFee == 0.0d;
        LinearLayout linearLayout2 = new LinearLayout(this);
        linearLayout2.setOrientation(LinearLayout.VERTICAL);
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setCornerRadius(dp(12));
        gradientDrawable.setColor(-1);
        linearLayout2.setBackground(gradientDrawable);
        LinearLayout linearLayout3 = new LinearLayout(this);
        linearLayout3.setOrientation(LinearLayout.VERTICAL);
        linearLayout3.setPadding(dp(4), dp(4), dp(4), dp(4));
        ScrollView scrollView = new ScrollView(this);
        scrollView.addView(linearLayout3);
        if (z) {
            TextView newLabel = AppUtils.newLabel(this, "Sepet bo\u015f \u2014 \u00fcr\u00fcne dokunun ya da barkod okutun", 15.0f, -7829368, false, 8);
            newLabel.setGravity(android.view.Gravity.CENTER);
            newLabel.setPadding(dp(8), dp(24), dp(8), dp(24));
            linearLayout3.addView(newLabel);
        }
        LinearLayout linearLayout4 = null;
        for (int i2 = 0; i2 < this.cartItems.size(); i2++) {
            CartItem cartItem = (CartItem) this.cartItems.get(i2);
            LinearLayout linearLayout5 = new LinearLayout(this);
            linearLayout5.setOrientation(LinearLayout.HORIZONTAL);
            linearLayout5.setGravity(android.view.Gravity.CENTER_VERTICAL);
            linearLayout5.setPadding(dp(6), dp(4), dp(2), dp(4));
            // The selected line gets a tinted background, and its row is remembered so the list
            // can scroll to it.
            Integer num = this.selectedCartIndex;
            if (num != null && num.intValue() == i2) {
                linearLayout5.setBackgroundColor(-1245707);
            }
            LinearLayout linearLayout6 = new LinearLayout(this);
            linearLayout6.setOrientation(LinearLayout.VERTICAL);
            String str = cartItem.name;
            double d = cartItem.price;
            TextView newLabel2 = AppUtils.newLabel(this, str, 16.0f, 0, true, 4);
            newLabel2.setMaxLines(2);
            linearLayout6.addView(newLabel2);
            LinearLayout linearLayout7 = new LinearLayout(this);
            linearLayout7.setOrientation(LinearLayout.HORIZONTAL);
            // Shows quantity × unit price on the left and the line total on the right, for example
            // 2 × 10 with a total of 20.
            Helpers.addWeighted(0, -2, 1.0f, linearLayout7, AppUtils.newLabel(this, formatAmount(cartItem.quantity) + " \u00d7 " + Formatters.formatDecimal(d), 13.0f, -9342598, false, 8));
            linearLayout7.addView(AppUtils.newLabel(this, Formatters.formatDecimal(Double.valueOf(cartItem.quantity * d)), 15.0f, 0, true, 4));
            linearLayout6.addView(linearLayout7);
            linearLayout6.setMinimumHeight(dp(48));
            linearLayout6.setOnClickListener(new ItemClickListener(this, i2, (byte) 0));
            linearLayout6.setOnLongClickListener(new ItemLongClickListener(this, cartItem));
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, -2, 1.0f);
            layoutParams.setMarginEnd(dp(6));
            linearLayout5.addView(linearLayout6, layoutParams);
            TextView createButton = AppUtils.createButton(this, "\u2212", -1776409, 24.0f, new QuantityClickListener(cartItem, this, i2, (byte) 0), 4);
            // The minus button is dimmed at quantity 1 or less but keeps its listener.
            createButton.setAlpha(cartItem.quantity > 1.0d ? 1.0f : 0.3f);
            LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(dp(48), dp(48));
            layoutParams2.setMarginEnd(dp(4));
            linearLayout5.addView(createButton, layoutParams2);
            TextView plusButton = AppUtils.createButton(this, "+", -1776409, 24.0f, new QuantityClickListener(cartItem, this, i2, (byte) 1), 4);
            LinearLayout.LayoutParams plusParams = new LinearLayout.LayoutParams(dp(48), dp(48));
            plusParams.setMarginEnd(dp(4));
            linearLayout5.addView(plusButton, plusParams);
            View createIconButton = createIconButton("\u2715", -72990, -4645860, 20.0f, new DeferredActionTask(this, cartItem, (byte) 6));
            createIconButton.setContentDescription("\u00c7\u0131kar");
            linearLayout5.addView(createIconButton, new LinearLayout.LayoutParams(dp(48), dp(48)));
            Integer num2 = this.selectedCartIndex;
            if (num2 != null && num2.intValue() == i2) {
                linearLayout4 = linearLayout5;
            }
            linearLayout3.addView(linearLayout5);
        }
        // A fee row with its own remove button appears only for a positive fee.
        if (this.extraFee > 0.0d) {
            LinearLayout linearLayout8 = new LinearLayout(this);
            linearLayout8.setOrientation(LinearLayout.HORIZONTAL);
            linearLayout8.setGravity(android.view.Gravity.CENTER_VERTICAL);
            linearLayout8.setPadding(dp(6), dp(4), dp(2), dp(4));
            Helpers.addWeighted(0, -2, 1.0f, linearLayout8, AppUtils.newLabel(this, "Ek \u00fccret", 16.0f, 0, true, 4));
            Object[] objArr = {Double.valueOf(this.extraFee)};
            TextView newLabel3 = AppUtils.newLabel(this, String.format(new Locale("tr", "TR"), "%,.2f TL", Arrays.copyOf(objArr, objArr.length)), 15.0f, 0, true, 4);
            newLabel3.setPadding(0, 0, dp(8), 0);
            linearLayout8.addView(newLabel3);
            View createIconButton2 = createIconButton("\u2715", -72990, -4645860, 20.0f, new OzetAction(this, (byte) 25));
            createIconButton2.setContentDescription("Ek \u00fccreti kald\u0131r");
            linearLayout8.addView(createIconButton2, new LinearLayout.LayoutParams(dp(48), dp(48)));
            linearLayout3.addView(linearLayout8);
        }
        linearLayout2.addView(scrollView, new LinearLayout.LayoutParams(-1, 0, 1.0f));
        LinearLayout linearLayout9 = new LinearLayout(this);
        linearLayout9.setOrientation(LinearLayout.HORIZONTAL);
        linearLayout9.setGravity(android.view.Gravity.CENTER_VERTICAL);
        linearLayout9.setPadding(dp(8), dp(6), dp(10), dp(8));
        TextView createButton2 = AppUtils.createButton(this, this.numericKeypad ? "Num" : "\u2922 B\u00fcy\u00fct", -429290, 0.0f, new OzetAction(this, (byte) 26), 8);
        LinearLayout.LayoutParams layoutParams3 = new LinearLayout.LayoutParams(dp(96), dp(48));
        layoutParams3.setMarginEnd(dp(8));
        linearLayout9.addView(createButton2, layoutParams3);
        TextView newLabel4 = AppUtils.newLabel(this, "", 13.0f, -9342598, false, 8);
        this.itemCountViews.add(newLabel4);
        linearLayout9.addView(newLabel4, new LinearLayout.LayoutParams(0, -2, 1.0f));
        TextView newLabel5 = AppUtils.newLabel(this, "", 26.0f, 0, true, 4);
        this.totalViews.add(newLabel5);
        linearLayout9.addView(newLabel5);
        linearLayout2.addView(linearLayout9);
        LinearLayout.LayoutParams layoutParams4 = new LinearLayout.LayoutParams(-1, 0, 1.0f);
        layoutParams4.bottomMargin = dp(6);
        linearLayout.addView(linearLayout2, layoutParams4);
        // The status message sits under the cart box: red on a light background when the Boolean
        // is true, and the other colour pair otherwise.
        KeyValuePair fVar = this.statusMessage;
        if (fVar != null) {
            String str2 = (String) fVar.first;
            boolean booleanValue = (Boolean) fVar.second;
            TextView newLabel6 = AppUtils.newLabel(this, str2, 14.0f, booleanValue ? -4645860 : -16484265, false, 8);
            newLabel6.setPadding(dp(10), dp(6), dp(10), dp(6));
            GradientDrawable gradientDrawable2 = new GradientDrawable();
            gradientDrawable2.setCornerRadius(dp(8));
            gradientDrawable2.setColor(booleanValue ? -72990 : -1245707);
            newLabel6.setBackground(gradientDrawable2);
            LinearLayout.LayoutParams layoutParams5 = new LinearLayout.LayoutParams(-1, -2);
            layoutParams5.bottomMargin = dp(6);
            linearLayout.addView(newLabel6, layoutParams5);
        }
        // The printer's panel view is removed from its old parent before being added here, because
        // a view can have only one parent.
        CartPanel printer = this.receiptPrinter;
        if (printer != null) {
            View panelView = printer.panelView;
            if (panelView != null) {
                ViewParent parent = panelView.getParent();
                ViewGroup viewGroup = parent instanceof ViewGroup ? (ViewGroup) parent : null;
                if (viewGroup != null) {
                    viewGroup.removeView(panelView);
                }
                LinearLayout.LayoutParams panelParams = new LinearLayout.LayoutParams(-1, -2);
                panelParams.bottomMargin = dp(6);
                linearLayout.addView(panelView, panelParams);
            }
        }
        // The entry field shows amountInput, or a grey hint while it is empty.
        if (!this.numericKeypad) {
            String str3 = this.amountInput;
            TextView createText = createText(str3.length() == 0 ? "adet ya da barkod" : str3, this.amountInput.length() == 0 ? 14.0f : 22.0f, this.amountInput.length() == 0 ? -7829368 : -15198181, this.amountInput.length() > 0);
            createText.setGravity(android.view.Gravity.END | android.view.Gravity.CENTER_VERTICAL);
            createText.setPadding(dp(12), 0, dp(12), 0);
            GradientDrawable gradientDrawable3 = new GradientDrawable();
            gradientDrawable3.setCornerRadius(dp(10));
            gradientDrawable3.setColor(-1);
            createText.setBackground(gradientDrawable3);
            LinearLayout.LayoutParams layoutParams6 = new LinearLayout.LayoutParams(-1, dp(44));
            layoutParams6.bottomMargin = dp(6);
            linearLayout.addView(createText, layoutParams6);
            // Sixteen keys chunked by four give four rows of four.
            ArrayList chunked = CollectionUtils.chunked((Iterable) ListFactory.asList(new String[]{"7", "8", "9", "\u232b", "4", "5", "6", "C", "1", "2", "3", ",", "0", "Barkod", "Adet", "TL"}), 4);
            for (Object chunk : chunked) {
                List list = (List) chunk;
                LinearLayout linearLayout13 = new LinearLayout(this);
                linearLayout13.setOrientation(LinearLayout.HORIZONTAL);
                int i5 = 0;
                for (Object obj : list) {
                    String str4 = (String) obj;
                    // matches needs the whole key to fit, so only single digits and the comma
                    // count. "C" and "⌫" get the grey pair, "TL" its own pair, and "Barkod" and
                    // "Adet" the remaining pair.
                    Pattern compile = Pattern.compile("[0-9,]");
                    KeyValuePair keyValuePair;
                    if (compile.matcher(str4).matches()) {
                        keyValuePair = new KeyValuePair(-1, -15198181);
                    } else if (str4.equals("C") || str4.equals("\u232b")) {
                        keyValuePair = new KeyValuePair(-1776409, -15198181);
                    } else if (str4.equals("TL")) {
                        keyValuePair = new KeyValuePair(-68665, -8899313);
                    } else {
                        keyValuePair = new KeyValuePair(-2034946, -15971730);
                    }
                    int intValue = ((Number) keyValuePair.first).intValue();
                    int intValue2 = ((Number) keyValuePair.second).intValue();
                    // Keys longer than two characters, such as "Barkod", use a smaller 15 text
                    // size.
                    float f = str4.length() > 2 ? 15.0f : 20.0f;
                    TextView keyButton = createIconButton(str4, intValue, intValue2, f, new KeypadClickListener(this, str4, (byte) 0));
                    LinearLayout.LayoutParams layoutParams7 = new LinearLayout.LayoutParams(0, dp(48), 1.0f);
                    // Only the first three keys of a row get an end margin, so the fourth ends
                    // flush with the panel edge.
                    if (i5 < 3) {
                        layoutParams7.setMarginEnd(dp(6));
                    }
                    linearLayout13.addView(keyButton, layoutParams7);
                    i5++;
                }
                LinearLayout.LayoutParams layoutParams8 = new LinearLayout.LayoutParams(-1, -2);
                layoutParams8.bottomMargin = dp(6);
                linearLayout.addView(linearLayout13, layoutParams8);
            }
        }
        LinearLayout linearLayout15 = new LinearLayout(this);
        linearLayout15.setOrientation(LinearLayout.HORIZONTAL);
        // Payment buttons are dimmed through createPaymentButton when the cart is empty or a
        // payment is running.
        TextView createPaymentButton = createPaymentButton(this, z, "Nakit", -16411031, new OzetAction(this, (byte) 17));
        LinearLayout.LayoutParams layoutParams9 = new LinearLayout.LayoutParams(0, dp(60), 1.0f);
        layoutParams9.setMarginEnd(dp(6));
        linearLayout15.addView(createPaymentButton, layoutParams9);
        TextView createPaymentButton2 = createPaymentButton(this, z, "Kart", -16612153, new OzetAction(this, (byte) 18));
        LinearLayout.LayoutParams layoutParams10 = new LinearLayout.LayoutParams(0, dp(60), 1.0f);
        layoutParams10.setMarginEnd(dp(6));
        linearLayout15.addView(createPaymentButton2, layoutParams10);
        // The "POS / fiş" button exists only when SetupGate allows "sFis". The cancel-last-sale
        // button below follows "sSil" the same way.
        if (SetupGate.isScreenAllowed("sFis")) {
            linearLayout15.addView(createPaymentButton(this, z, "POS / fi\u015f", -14211286, new OzetAction(this, (byte) 19)), new LinearLayout.LayoutParams(0, dp(60), 1.0f));
        }
        LinearLayout.LayoutParams layoutParams11 = new LinearLayout.LayoutParams(-1, -2);
        layoutParams11.bottomMargin = dp(6);
        linearLayout.addView(linearLayout15, layoutParams11);
        LinearLayout linearLayout17 = new LinearLayout(this);
        linearLayout17.setOrientation(LinearLayout.HORIZONTAL);
        View createButton3 = AppUtils.createButton(this, "Sepeti bo\u015falt", -1, 14.0f, new OzetAction(this, (byte) 21), 4);
        createButton3.setAlpha(z ? 0.4f : 1.0f);
        LinearLayout.LayoutParams layoutParams12 = new LinearLayout.LayoutParams(0, dp(48), 1.0f);
        layoutParams12.setMarginEnd(dp(6));
        linearLayout17.addView(createButton3, layoutParams12);
        if (SetupGate.isScreenAllowed("sSil")) {
            View createButton4 = AppUtils.createButton(this, "Son sat\u0131\u015f\u0131 iptal", -1, 14.0f, new OzetAction(this, (byte) 22), 4);
            createButton4.setAlpha(this.lastSale == null ? 0.4f : 1.0f);
            LinearLayout.LayoutParams layoutParams13 = new LinearLayout.LayoutParams(0, dp(48), 1.0f);
            layoutParams13.setMarginEnd(dp(6));
            linearLayout17.addView(createButton4, layoutParams13);
        }
        View createButton5 = AppUtils.createButton(this, "Fatura kes", -1, 14.0f, new OzetAction(this, (byte) 23), 4);
        createButton5.setAlpha(this.lastSale == null ? 0.4f : 1.0f);
        linearLayout17.addView(createButton5, new LinearLayout.LayoutParams(0, dp(48), 1.0f));
        linearLayout.addView(linearLayout17);
        // Must run after the new labels are in the lists, or the panel's count and total stay
        // blank.
        updateTotals();
        CartPanel cartPanel = this.receiptPrinter;
        if (cartPanel != null) {
            cartPanel.refresh();
        }
        // Scrolling is posted so it runs after the new rows are laid out and have positions.
        if (linearLayout4 != null) {
            scrollView.post(new ScrollRunnable(scrollView, linearLayout4, (byte) 0));
        }
    }

    /**
     * The label is single-line and takes the free width, and the bold value on the right uses the
     * given colour.
     */
    public final LinearLayout createStatRow(int i, String str, String str2) {
        LinearLayout linearLayout = new LinearLayout(this);
        linearLayout.setOrientation(LinearLayout.HORIZONTAL);
        linearLayout.setPadding(0, dp(3), 0, dp(3));
        TextView newLabel = AppUtils.newLabel(this, str, 13.0f, 0, false, 12);
        newLabel.setMaxLines(1);
        linearLayout.addView(newLabel, new LinearLayout.LayoutParams(0, -2, 1.0f));
        linearLayout.addView(createText(str2, 13.0f, i, true));
        return linearLayout;
    }

    /**
     * "kuryeFirma" requests "kurye_firmasi_durumu", and "gosterge" or "kasaOzet" request
     * "isletme_gostergesi". Any other screen sends nothing.
     */
    public final void loadDashboardData() {
        if (ObjectUtils.equal(this.currentScreen, "kuryeFirma")) {
            request("kurye_firmasi_durumu", new JSONObject(), new OzetCallback(this, (byte) 7));
        } else if (ObjectUtils.equal(this.currentScreen, "gosterge") || ObjectUtils.equal(this.currentScreen, "kasaOzet")) {
            request("isletme_gostergesi", new JSONObject(), new OzetCallback(this, (byte) 8));
        }
    }

    public final void submitSale(String str, boolean z) {
        try {
            // The flag is set and the panel redrawn before sending, so the payment buttons are
            // already dimmed. Nothing in this method clears paymentInProgress again.
            this.paymentInProgress = true;
            this.statusMessage = null;
            refreshCart();
            // The extra fee and the discount are sent alongside the items.
            JSONObject put = new JSONObject().put("f", getFirmCode()).put("kalemler", buildCartItemsJson()).put("odeme", str).put("ek_ucret", this.extraFee).put("indirim", this.discount);
            CartPanel cartPanel = this.receiptPrinter;
            if (cartPanel != null) {
                cartPanel.attachSale(put);
            }
            Object[] objArr = new Object[1];
            // The total is computed once. The same number appears in the sale label, for example
            // "Kasa · 28,00 TL · <method>", and is passed to the success callback.
            double d = computeCartTotal();
            StringBuilder builder = new StringBuilder("Kasa \u00b7 ");
            Locale locale = new Locale("tr", "TR");
            objArr[0] = d;
            Helpers.appendFormatted(objArr, 1, locale, "%,.2f TL", builder);
            ApiTask task = CartState.send("kasa_satisi", put, builder.append(" \u00b7 ").append(str).toString());
            // Success is delivered on MainExecutor.EXECUTOR with the receipt flag, total and
            // method. Failures go to ActivityCallback.
            task.onSuccess(MainExecutor.EXECUTOR, new SuccessAdapter(new SaleCallback(this, z, d, str), (byte) 13));
            task.onFailure(new ActivityCallback(this));
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    /**
     * The unchecked cast to T is erased at runtime, so any Throwable, checked or not, is thrown as
     * is without a throws clause. It never returns, and callers write "throw sneakyThrow(th)" so
     * the compiler treats the path as ending.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
