package com.renmetro.xpaylife.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.util.Base64;
import android.util.Log;
import android.util.Patterns;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import androidx.exifinterface.media.ExifInterface;

import com.google.android.material.snackbar.Snackbar;
import com.renmetro.xpaylife.BuildConfig;
import com.renmetro.xpaylife.R;
import com.renmetro.xpaylife.XbillpayApplication;
import com.renmetro.xpaylife.view.WebViewActivity;
import com.renmetro.xpaylife.view.database.Offer;
import com.renmetro.xpaylife.view.database.OfferMerchant;
import com.renmetro.xpaylife.view.login.LoginActivity;
import com.renmetro.xpaylife.view.merchant.datalist.ReferAndEarnMerchantActivity;
import com.renmetro.xpaylife.view.offers.ReferAndEarnActivity;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Static helpers shared by the screens: messages, keyboard, locale, dates, images and the offer
 * carousels.
 */
public class Utils {
    private static final String TAG = "Utils";

    /**
     * Offer carousel state shared by every screen with a carousel: the page the auto-advance shows
     * next, and the number of pages of the carousel set up last.
     */
    public static int currentPage = 0;
    public static int NUM_PAGES = 0;

    /**
     * The one offer URL that opens the refer-and-earn screen instead of a web page.
     */
    static final String REFER_OFFER_URL = "https://www.payments.example/Offer/MobileBannerDisplay/11";

    /**
     * Date patterns used when the caller gives none.
     */
    static final String SERVER_DATE_PATTERN = "yyyy-MM-dd";
    static final String MONTH_PATTERN = "MMMM yyyy";

    /**
     * Length of the one-time codes the backend sends.
     */
    private static final Pattern OTP_PATTERN = Pattern.compile("(?<!\\d)(\\d{6})(?!\\d)");

    private static final long DOUBLE_CLICK_DELAY_MS = 1000;
    private static final int MAX_IMAGE_SIDE = 1024;

    private Utils() {
    }

    // ---------------------------------------------------------------------------------------
    // Text

    /**
     * "" for null, otherwise the text itself, so it can be shown or compared without a check.
     */
    public static String checkNotNull(String text) {
        return text == null ? "" : text;
    }

    public static boolean isValidEmail(String email) {
        return !TextUtils.isEmpty(email) && Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    /**
     * True when the text is a number (for example a kiosk's latitude).
     */
    public static boolean isNumeric(String text) {
        if (TextUtils.isEmpty(text)) {
            return false;
        }
        try {
            Double.parseDouble(text.trim());
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    /**
     * The first 6-digit number in an SMS, which is the OTP; "" when there is none.
     */
    public static String parseCode(String message) {
        if (message == null) {
            return "";
        }
        Matcher matcher = OTP_PATTERN.matcher(message);
        return matcher.find() ? matcher.group(1) : "";
    }

    /**
     * A number picked from the contacts, reduced to digits and then to its last 10, which drops a
     * "+91", "0" or "91" prefix and any spaces or dashes.
     */
    public static String cleanPhoneNumber(String number) {
        if (number == null) {
            return "";
        }
        String digits = number.replaceAll("[^0-9]", "");
        return digits.length() > 10 ? digits.substring(digits.length() - 10) : digits;
    }

    /**
     * Drops one leading zero from a two-digit day or month ("05" gives "5").
     */
    public static String getRidofZeroInIndexZero(String value) {
        if (value != null && value.length() > 1 && value.charAt(0) == '0') {
            return value.substring(1);
        }
        return value;
    }

    /**
     * Two digits for a day or month below 10 (5 gives "05").
     */
    public static String addZeroBeforeDay(int value) {
        return value < 10 ? "0" + value : String.valueOf(value);
    }

    // ---------------------------------------------------------------------------------------
    // Dates and times. Dates exchanged with the server and compared are formatted with
    // Locale.ENGLISH so their digits stay ASCII whatever language the app shows.

    /**
     * Now in epoch seconds, as text. It fits an int (IncomingMessage uses it as a notification
     * id), and because every value has the same number of digits it sorts as text in time order
     * (Room orders updated_on and sentTime as text).
     */
    public static String getTimeStamp() {
        return String.valueOf(System.currentTimeMillis() / 1000);
    }

    /**
     * A stored getTimeStamp() value as relative text ("5 minutes ago", "2 days ago"), in the
     * locale set by setLocale. Unreadable input is returned unchanged.
     */
    public static String getTimeAgo(String timeStamp, Resources res) {
        if (TextUtils.isEmpty(timeStamp)) {
            return "";
        }
        try {
            long millis = Long.parseLong(timeStamp.trim()) * 1000;
            long now = System.currentTimeMillis();
            if (millis > now) {
                millis = now;
            }
            return DateUtils.getRelativeTimeSpanString(millis, now, DateUtils.MINUTE_IN_MILLIS).toString();
        } catch (NumberFormatException e) {
            return timeStamp;
        }
    }

    public static String getCurrentDateTime(String pattern) {
        return new SimpleDateFormat(pattern, Locale.ENGLISH).format(new Date());
    }

    /**
     * Re-formats a date from one pattern to another ("2024-03-05", "yyyy-MM-dd", "dd/MM/yyyy"
     * gives "05/03/2024"). A date that does not match fromPattern is returned unchanged, and null
     * gives "".
     */
    public static String changePatternType(String date, String fromPattern, String toPattern) {
        if (TextUtils.isEmpty(date)) {
            return "";
        }
        try {
            Date parsed = new SimpleDateFormat(fromPattern, Locale.ENGLISH).parse(date);
            return new SimpleDateFormat(toPattern, Locale.ENGLISH).format(parsed);
        } catch (ParseException e) {
            Log.d(TAG, "changePatternType: " + e.toString());
            return date;
        }
    }

    private static Date parseDate(String date, String pattern) throws ParseException {
        if (date == null) {
            throw new ParseException("null date", 0);
        }
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.ENGLISH);
        format.setLenient(false);
        return format.parse(date.trim());
    }

    /**
     * True when date is strictly before otherDate (for example an expiry date before today).
     * False when either does not match the pattern.
     */
    public static boolean isDateBefore(String date, String otherDate, String pattern) {
        try {
            return parseDate(date, pattern).before(parseDate(otherDate, pattern));
        } catch (ParseException e) {
            Log.d(TAG, "isDateBefore: " + e.toString());
            return false;
        }
    }

    /**
     * True when first is strictly after second, which callers reject: a bill date after today,
     * or a start time after the end time. Equal values and unreadable input pass.
     */
    public static boolean checkDates(String first, String second, String pattern) {
        try {
            return parseDate(first, pattern).after(parseDate(second, pattern));
        } catch (ParseException e) {
            Log.d(TAG, "checkDates: " + e.toString());
            return false;
        }
    }

    /**
     * Whole days from startDate to endDate (negative when the end is earlier, 0 when unreadable).
     */
    public static long getNoOfDays(String startDate, String endDate, String pattern) {
        try {
            long diff = parseDate(endDate, pattern).getTime() - parseDate(startDate, pattern).getTime();
            return Math.round(diff / (double) TimeUnit.DAYS.toMillis(1));
        } catch (ParseException e) {
            Log.d(TAG, "getNoOfDays: " + e.toString());
            return 0;
        }
    }

    /**
     * Every day from startDate to endDate, both included, for yyyy-MM-dd dates. Empty when either
     * is unreadable or the end is before the start.
     */
    public static List<Date> getDifferenceDays(String startDate, String endDate) {
        List<Date> dates = new ArrayList<>();
        try {
            Date start = parseDate(startDate, SERVER_DATE_PATTERN);
            Date end = parseDate(endDate, SERVER_DATE_PATTERN);
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(start);
            while (!calendar.getTime().after(end)) {
                dates.add(calendar.getTime());
                calendar.add(Calendar.DATE, 1);
            }
        } catch (ParseException e) {
            Log.d(TAG, "getDifferenceDays: " + e.toString());
        }
        return dates;
    }

    /**
     * The month of a yyyy-M-d date as shown to the user, for example "March 2024".
     */
    public static String getMonth(String date) {
        return getMonth(date, SERVER_DATE_PATTERN);
    }

    /**
     * The month of a date in the given pattern as shown to the user, for example "March 2024".
     * Unreadable input is returned unchanged.
     */
    public static String getMonth(String date, String pattern) {
        try {
            Date parsed = new SimpleDateFormat(pattern, Locale.ENGLISH).parse(date);
            return new SimpleDateFormat(MONTH_PATTERN, Locale.getDefault()).format(parsed);
        } catch (ParseException | NullPointerException e) {
            Log.d(TAG, "getMonth: " + e.toString());
            return checkNotNull(date);
        }
    }

    /**
     * The first day of the month as yyyy-MM-dd. month is 0-based, as in Calendar.
     */
    public static String getFirstDayOfMonth(int year, int month, int day) {
        return getFirstDayOfMonth(year, month, day, SERVER_DATE_PATTERN);
    }

    /**
     * The first day of the month in the given pattern. month is 0-based, as in Calendar.
     */
    public static String getFirstDayOfMonth(int year, int month, int day, String pattern) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month, 1);
        return new SimpleDateFormat(pattern, Locale.ENGLISH).format(calendar.getTime());
    }

    /**
     * The last day of the month as yyyy-MM-dd. month is 0-based, as in Calendar.
     */
    public static String getLastDayOfMonth(int year, int month, int day) {
        return getLastDayOfMonth(year, month, day, SERVER_DATE_PATTERN);
    }

    /**
     * The last day of the month in the given pattern. month is 0-based, as in Calendar.
     */
    public static String getLastDayOfMonth(int year, int month, int day, String pattern) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month, 1);
        calendar.set(Calendar.DAY_OF_MONTH, calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
        return new SimpleDateFormat(pattern, Locale.ENGLISH).format(calendar.getTime());
    }

    // ---------------------------------------------------------------------------------------
    // Messages and navigation

    /**
     * Shows an error message: a Snackbar on an activity's screen, or a Toast for any other
     * context.
     */
    public static void showError(Context context, String message) {
        if (context == null) {
            return;
        }
        String text = TextUtils.isEmpty(message) ? NetworkError.DEFAULT_ERROR_MESSAGE : message;
        if (context instanceof Activity && !((Activity) context).isFinishing()) {
            View root = ((Activity) context).findViewById(android.R.id.content);
            if (root != null) {
                Snackbar.make(root, text, Snackbar.LENGTH_LONG).show();
                return;
            }
        }
        Toast.makeText(context, text, Toast.LENGTH_LONG).show();
    }

    /**
     * Tells the user the action needs a login, with a Login action that opens LoginActivity.
     * Callers show it when no token is stored.
     */
    public static void showSnackbar(final Activity activity, View view) {
        Snackbar.make(view, R.string.login_required, Snackbar.LENGTH_LONG)
                .setAction(R.string.login, v -> activity.startActivity(new Intent(activity, LoginActivity.class)))
                .show();
    }

    /**
     * Shown by a MainActivity tab that needs a login (3 history, 2 rewards, 4 my billers): the
     * login prompt, whose Login action stores the tab number as tabNo and opens LoginActivity, so
     * that MainActivity can reopen the tab after the login. The tab is stored only when the user
     * chooses to log in: a tab stored before, and kept after a cancelled login, would reopen the
     * same tab and the prompt again on every return.
     */
    public static void showLoginScreen(final Activity activity, final int tabNo) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        View root = activity.findViewById(android.R.id.content);
        Snackbar.make(root, R.string.login_required, Snackbar.LENGTH_LONG)
                .setAction(R.string.login, v -> {
                    PreferenceUtil.getInstance(activity).setTabNo(tabNo);
                    activity.startActivity(new Intent(activity, LoginActivity.class));
                })
                .show();
    }

    /**
     * Opens a tapped consumer offer: the refer-and-earn banner opens ReferAndEarnActivity, any
     * other offer its details page in WebViewActivity. An offer without a URL does nothing.
     */
    public static void handleOfferClickEvents(Offer offer, Context context, Resources res) {
        if (offer == null || context == null || TextUtils.isEmpty(offer.getOfferdetailsurl())) {
            return;
        }
        openOffer(offer.getOfferdetailsurl(), context, res, ReferAndEarnActivity.class);
    }

    /**
     * Opens a tapped merchant offer: the refer-and-earn banner opens ReferAndEarnMerchantActivity,
     * any other offer its details page in WebViewActivity.
     */
    public static void handleOfferClickEvents(OfferMerchant offer, Context context, Resources res) {
        if (offer == null || context == null || TextUtils.isEmpty(offer.getOfferdetailsurl())) {
            return;
        }
        openOffer(offer.getOfferdetailsurl(), context, res, ReferAndEarnMerchantActivity.class);
    }

    private static void openOffer(String url, Context context, Resources res, Class<?> referScreen) {
        Intent intent;
        if (url.equalsIgnoreCase(REFER_OFFER_URL)) {
            intent = new Intent(context, referScreen);
        } else {
            intent = new Intent(context, WebViewActivity.class)
                    .putExtra("support_id", res.getString(R.string.offer_details))
                    .putExtra("support_name", url);
        }
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    // ---------------------------------------------------------------------------------------
    // Views and keyboard

    /**
     * Disables the view for a second, so a double tap cannot start the same action twice.
     */
    public static void preventTwoClick(final View view) {
        if (view == null) {
            return;
        }
        view.setEnabled(false);
        view.postDelayed(() -> view.setEnabled(true), DOUBLE_CLICK_DELAY_MS);
    }

    public static void hideKeyboard(Activity activity) {
        if (activity == null) {
            return;
        }
        View view = activity.getCurrentFocus();
        if (view == null) {
            view = new View(activity);
        }
        hideSoftKeyboardUsingView(activity, view);
    }

    public static void hideSoftKeyboardUsingView(Context context, View view) {
        if (context == null || view == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static boolean isTablet(Resources res) {
        return (res.getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK)
                >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    // ---------------------------------------------------------------------------------------
    // App, device and locale

    /**
     * Applies the stored language (PreferenceUtil.getLanguage, "en" by default) to these
     * resources and as the default locale. Screens call it before inflating their layout.
     */
    @SuppressWarnings("deprecation")
    public static void setLocale(Resources res, Context context) {
        Context prefsContext = context != null ? context : XbillpayApplication.getAppContext();
        if (res == null || prefsContext == null) {
            return;
        }
        Locale locale = new Locale(PreferenceUtil.getInstance(prefsContext).getLanguage());
        Locale.setDefault(locale);
        Configuration config = new Configuration(res.getConfiguration());
        config.setLocale(locale);
        res.updateConfiguration(config, res.getDisplayMetrics());
    }

    /**
     * The installed version code, sent to the version check.
     */
    @SuppressWarnings("deprecation")
    public static int getAppVersion(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.versionCode != 0 ? info.versionCode : BuildConfig.VERSION_CODE;
        } catch (PackageManager.NameNotFoundException | RuntimeException e) {
            Log.d(TAG, "getAppVersion: " + e.toString());
            return BuildConfig.VERSION_CODE;
        }
    }

    /**
     * The FCM topic for broadcast pushes: one for merchants, one for consumers.
     */
    public static String getFirebaseTopic(boolean isMerchant) {
        return isMerchant ? "xpaylife_merchant" : "xpaylife_consumer";
    }

    @SuppressWarnings("deprecation")
    public static boolean isNetworkAvailable(Context context) {
        if (context == null) {
            return false;
        }
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    // ---------------------------------------------------------------------------------------
    // Images

    /**
     * Loads a picked or captured photo scaled down to at most 1024 px a side and turned upright
     * according to its EXIF orientation.
     */
    public static Bitmap handleSamplingAndRotationBitmap(Context context, Uri imageUri) throws IOException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        try (InputStream bounds = context.getContentResolver().openInputStream(imageUri)) {
            BitmapFactory.decodeStream(bounds, null, options);
        }
        options.inSampleSize = calculateInSampleSize(options, MAX_IMAGE_SIDE, MAX_IMAGE_SIDE);
        options.inJustDecodeBounds = false;
        Bitmap bitmap;
        try (InputStream image = context.getContentResolver().openInputStream(imageUri)) {
            bitmap = BitmapFactory.decodeStream(image, null, options);
        }
        if (bitmap == null) {
            throw new IOException("Cannot decode image " + imageUri);
        }
        int orientation;
        try (InputStream exif = context.getContentResolver().openInputStream(imageUri)) {
            orientation = exif == null ? ExifInterface.ORIENTATION_NORMAL
                    : new ExifInterface(exif).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
        }
        switch (orientation) {
            case ExifInterface.ORIENTATION_ROTATE_90:
                return rotateImage(bitmap, 90);
            case ExifInterface.ORIENTATION_ROTATE_180:
                return rotateImage(bitmap, 180);
            case ExifInterface.ORIENTATION_ROTATE_270:
                return rotateImage(bitmap, 270);
            default:
                return bitmap;
        }
    }

    private static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        int height = options.outHeight;
        int width = options.outWidth;
        int inSampleSize = 1;
        while (height / inSampleSize > reqHeight || width / inSampleSize > reqWidth) {
            inSampleSize *= 2;
        }
        return inSampleSize;
    }

    private static Bitmap rotateImage(Bitmap img, int degree) {
        Matrix matrix = new Matrix();
        matrix.postRotate(degree);
        Bitmap rotated = Bitmap.createBitmap(img, 0, 0, img.getWidth(), img.getHeight(), matrix, true);
        if (rotated != img) {
            img.recycle();
        }
        return rotated;
    }

    /**
     * JPEG (quality 80) in base64 without line breaks, for image uploads in JSON bodies.
     */
    public static String bitmapToBase64(Bitmap bitmap) {
        if (bitmap == null) {
            return "";
        }
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 80, stream);
        return Base64.encodeToString(stream.toByteArray(), Base64.NO_WRAP);
    }
}
