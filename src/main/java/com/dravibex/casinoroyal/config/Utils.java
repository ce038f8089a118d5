/*
 * Gathers the UI and storage helpers that many screens share. Every dialog is built by showDialog,
 * which gives it a titleless transparent window and a working close icon, or returns null when the
 * activity cannot host it, so callers check for null before touching its views. The ticket form
 * sends a server request for provinces, passes the reply to the province picker, and keeps the
 * chosen id until its OK button checks all three fields. The account getters each read the JSON
 * written by saveAccounttoGson, and fall back to an empty AccountInfo and empty strings.
 */
package com.dravibex.casinoroyal.config;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.dravibex.casinoroyal.CasinoRoyalApplication;
import com.dravibex.casinoroyal.R;
import com.dravibex.casinoroyal.config.i.IDialogChoose;
import com.dravibex.casinoroyal.config.i.IDialogDismiss;
import com.dravibex.casinoroyal.config.i.IDialogSelectProvince;
import com.dravibex.casinoroyal.config.i.IDialogTicket;
import com.dravibex.casinoroyal.model.body.AccountInfo;
import com.dravibex.casinoroyal.model.body.ItemTopHunter;
import com.dravibex.casinoroyal.model.response.Province;
import com.dravibex.casinoroyal.model.response.TicketLocation;
import com.dravibex.casinoroyal.sever.CasinoRoyalService;
import com.dravibex.casinoroyal.view.adapter.TopHunterAdapter;
import com.google.gson.Gson;

import java.text.NumberFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Shared helpers: loading indicator, notice and choice dialogs, fragment navigation, number and
 * date formatting, and the signed-in account kept in SharedPreferences.
 */
public class Utils {
    /**
     * The server's date format.
     */
    private static final String SERVER_DATE = "yyyy-MM-dd HH:mm:ss.SSS";

    /**
     * Shows or hides the progress_loading view under root. Server replies can arrive after the
     * screen is gone, so a missing root or view is ignored.
     */
    public static void showLoading(View root, boolean show) {
        if (root == null) {
            return;
        }
        // findViewById searches root and all its descendants, so the indicator may sit anywhere
        // under root, for example inside a dialog's decor view as getDialogTicket passes it.
        View loading = root.findViewById(R.id.progress_loading);
        if (loading != null) {
            loading.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Builds and shows a titleless dialog with a transparent window and the fade animation, and
     * makes its img_dialog_close dismiss it. Returns null when the activity is gone or its window
     * can no longer take a dialog.
     */
    private static Dialog showDialog(Activity activity, int layoutId, int width, int height, boolean cancelable) {
        // A finishing activity gets no Dialog at all; a window that is already gone when show runs
        // is handled by the catch below.
        if (activity == null || activity.isFinishing()) {
            return null;
        }
        final Dialog dialog = new Dialog(activity);
        // The framework requires window features to be requested before content is set, so this
        // call has to come before setContentView.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(layoutId);
        // With a transparent window background, the only visible frame is the background the
        // layout draws itself.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimationFade;
        // width and height are either pixel sizes or the MATCH_PARENT and WRAP_CONTENT constants;
        // they are applied to this dialog's window only.
        dialog.getWindow().setLayout(width, height);
        // When cancelable is false, back and outside touches are both ignored, so only views in
        // the layout can close the dialog.
        dialog.setCanceledOnTouchOutside(cancelable);
        dialog.setCancelable(cancelable);
        // Every layout passed in must contain img_dialog_close; otherwise findViewById returns
        // null and this line throws before the dialog is shown.
        dialog.findViewById(R.id.img_dialog_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // show throws BadTokenException when the activity's window token is no longer valid; the
        // caller then gets null, the same as for a finishing activity.
        try {
            dialog.show();
        } catch (WindowManager.BadTokenException e) {
            return null;
        }
        return dialog;
    }

    /**
     * Plain notice with one line of text; the close icon, back or an outside touch dismisses it.
     */
    public static void showDialogNoti(Activity activity, String noti) {
        Dialog dialog = showDialog(activity, R.layout.dialog_noti,
                WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT, true);
        if (dialog != null) {
            ((TextView) dialog.findViewById(R.id.txt_dialog_noti)).setText(noti);
        }
    }

    /**
     * Notice with its own title line, used by the treasure board.
     */
    public static void showDialogNotiDBV(Activity activity, String title, String noti) {
        Dialog dialog = showDialog(activity, R.layout.dialog_noti_dbv,
                WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT, true);
        if (dialog != null) {
            ((TextView) dialog.findViewById(R.id.txt_title)).setText(title);
            ((TextView) dialog.findViewById(R.id.txt_dialog_noti)).setText(noti);
        }
    }

    /**
     * Notice that closes itself after 2 s. The callback runs once, however the dialog is
     * dismissed.
     */
    public static void showDialogNotiAutoHide(final Activity activity, String noti, final IDialogDismiss callback) {
        // callback must not be null, because the dismiss listener calls it without a check.
        final Dialog dialog = showDialog(activity, R.layout.dialog_noti,
                WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT, true);
        if (dialog == null) {
            return;
        }
        ((TextView) dialog.findViewById(R.id.txt_dialog_noti)).setText(noti);
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                callback.Dismiss();
            }
        });
        // new Handler() binds to the looper of the calling thread, so this method must run on a
        // thread with a Looper, normally the main thread; the 2000 ms are counted from this call.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // A closed screen has lost the dialog's window, so it is left alone then.
                if (dialog.isShowing() && !activity.isFinishing()) {
                    dialog.dismiss();
                }
            }
        }, 2000);
    }

    /**
     * Question with two image buttons. Only the buttons close it, not back or an outside touch.
     */
    public static void getDialogChooseAnswer(Activity activity, String noti, int resCancel, int resOk,
                                             final IDialogChoose callback) {
        // Unlike the plain notices, this method reads activity for the screen width before
        // showDialog runs, so null has to be checked here first.
        if (activity == null) {
            return;
        }
        // The dialog takes five sixths of the screen width in integer pixels; on a 1080 px wide
        // screen, 1080 * 5 / 6 gives 900 px.
        int width = activity.getResources().getDisplayMetrics().widthPixels;
        final Dialog dialog = showDialog(activity, R.layout.dialog_choose,
                width * 5 / 6, WindowManager.LayoutParams.WRAP_CONTENT, false);
        if (dialog == null) {
            return;
        }
        ((TextView) dialog.findViewById(R.id.txt_dialog_noti)).setText(noti);
        // resCancel and resOk are drawable resource ids used as the faces of the two buttons.
        ImageView imgCancel = dialog.findViewById(R.id.img_dialog_cancel);
        imgCancel.setImageResource(resCancel);
        imgCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each button reports its choice before closing; the close icon wired in
                // showDialog closes the dialog without calling either method.
                callback.Cancel();
                dialog.dismiss();
            }
        });
        ImageView imgOk = dialog.findViewById(R.id.img_dialog_ok);
        imgOk.setImageResource(resOk);
        imgOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callback.Accept();
                dialog.dismiss();
            }
        });
    }

    public static void showDialogTicket(Activity activity, String ticketCode) {
        Dialog dialog = showDialog(activity, R.layout.dialog_ticket_code,
                WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT, true);
        if (dialog != null) {
            ((TextView) dialog.findViewById(R.id.txt_ticket_code)).setText(ticketCode);
        }
    }

    /**
     * Ticket receipt form: a province from ticket/location, a phone and an address. Receive
     * passes the province id, the phone and the address; this form never calls Buy.
     */
    public static void getDialogTicket(final Activity activity, final IDialogTicket callback) {
        // activity is read for the width before showDialog runs, so null is checked here first, as
        // in getDialogChooseAnswer.
        if (activity == null) {
            return;
        }
        int width = activity.getResources().getDisplayMetrics().widthPixels;
        final Dialog dialog = showDialog(activity, R.layout.dialog_ticket,
                width * 5 / 6, WindowManager.LayoutParams.WRAP_CONTENT, false);
        if (dialog == null) {
            return;
        }
        // The decor view is the root of the dialog's window, so the loading indicator lookup and
        // the keyboard-hiding listeners both cover the whole form.
        final View root = dialog.getWindow().getDecorView();
        // The view tree is walked once, now, so a view added to the dialog later gets no
        // keyboard-hiding listener.
        setOnTouchHideKeyboard(activity, root);
        final TextView txtProvince = dialog.findViewById(R.id.txt_province);
        final EditText edtPhone = dialog.findViewById(R.id.edt_phone);
        final EditText edtAddress = dialog.findViewById(R.id.edt_address);
        final TextView txtDescription = dialog.findViewById(R.id.txt_description);
        // 0 until a province is picked.
        final int[] provinceId = {0};

        txtProvince.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap on the province row sends a new request; the list from an earlier reply
                // is not kept.
                showLoading(root, true);
                CasinoRoyalService service = CasinoRoyalApplication.get(activity)
                        .getCasinoRoyalService(Constants.baseURL);
                service.requestLocationTicket().enqueue(new Callback<TicketLocation>() {
                    @Override
                    public void onResponse(Call<TicketLocation> call, Response<TicketLocation> response) {
                        showLoading(root, false);
                        TicketLocation data = response.body();
                        // && binds tighter than ||, so this reads data == null || (code >= 0 &&
                        // list == null): a reply with no body, or a success code without a list,
                        // shows the busy message.
                        if (data == null || data.getResponseCode() >= 0 && data.getListData() == null) {
                            showDialogNoti(activity, activity.getResources().getString(R.string.sever_busy));
                        } else if (data.getResponseCode() >= 0) {
                            getDialogSelectProvince(activity, data.getListData(), new IDialogSelectProvince() {
                                @Override
                                public void onSelectedProvince(int id, String name, String code) {
                                    // The one-element array lets this nested callback store an id
                                    // that the OK listener reads later; an int local could not be
                                    // assigned from here.
                                    provinceId[0] = id;
                                    txtProvince.setText(name);
                                }
                            });
                        } else {
                            // A negative code shows the text the server sent with it.
                            showDialogNoti(activity, data.getDescription());
                        }
                    }

                    @Override
                    public void onFailure(Call<TicketLocation> call, Throwable t) {
                        // onFailure covers replies that never arrived or could not be read, so the
                        // generic failure text is shown and the loading indicator is cleared as on
                        // success.
                        showLoading(root, false);
                        showDialogNoti(activity, activity.getResources().getString(R.string.failure));
                    }
                });
            }
        });

        dialog.findViewById(R.id.img_dialog_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimming makes input that is only whitespace count as empty; for example, "   "
                // becomes "" and fails the check below.
                String phone = edtPhone.getText().toString().trim();
                String address = edtAddress.getText().toString().trim();
                // If the province, phone or address is missing, the hint is shown and the dialog
                // stays open, so the user can correct the form and press OK again.
                if (provinceId[0] == 0 || phone.isEmpty() || address.isEmpty()) {
                    txtDescription.setVisibility(View.VISIBLE);
                } else {
                    // The callback gets the values before the dialog closes; the province id is
                    // never 0 at this point.
                    callback.Receive(provinceId[0], phone, address);
                    dialog.dismiss();
                }
            }
        });
    }

    /**
     * Province picker: one row per province; a tap reports it and closes the list.
     */
    private static void getDialogSelectProvince(Activity activity, final List<Province> provinces,
                                                final IDialogSelectProvince callback) {
        final Dialog dialog = showDialog(activity, R.layout.dialog_select_item,
                WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT, true);
        if (dialog == null) {
            return;
        }
        // This overrides the true given to showDialog for outside touches only; cancelable stays
        // true, so back still closes the picker.
        dialog.setCanceledOnTouchOutside(false);
        // names is built in the same order as provinces, so a row's position is also the index of
        // its Province.
        List<String> names = new ArrayList<>();
        for (Province province : provinces) {
            names.add(province.getProvinceName());
        }
        ListView listView = dialog.findViewById(R.id.listView);
        // Each name is placed in the tvNameProvince text view of an item_select_province row.
        listView.setAdapter(new ArrayAdapter<>(activity, R.layout.item_select_province, R.id.tvNameProvince, names));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes provinces directly, because the list rows follow the same order
                // as the names built above.
                Province province = provinces.get(position);
                callback.onSelectedProvince(province.getProvinceID(), province.getProvinceName(),
                        province.getProvinceCode());
                dialog.dismiss();
            }
        });
    }

    /**
     * Treasure hunters' leaderboard, full screen like the lottery top list.
     */
    public static void getTophunter(Activity activity, ArrayList<ItemTopHunter> list) {
        Dialog dialog = showDialog(activity, R.layout.dialog_tophunter,
                WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT, true);
        if (dialog == null) {
            return;
        }
        // Outside touches are ignored but back still closes the board, as with the province
        // picker.
        dialog.setCanceledOnTouchOutside(false);
        // The vertical LinearLayoutManager shows one leaderboard row below another.
        RecyclerView listTop = dialog.findViewById(R.id.list_top);
        listTop.setLayoutManager(new LinearLayoutManager(activity));
        // The reply's list is null when the server leaves it out.
        listTop.setAdapter(new TopHunterAdapter(activity, list != null ? list : new ArrayList<ItemTopHunter>()));
    }

    /**
     * Shows the fixed guide layout; it has no text to fill, only the close icon wired by
     * showDialog.
     */
    public static void showDialogGuideClott(Activity activity) {
        showDialog(activity, R.layout.dialog_guide_clott,
                WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT, true);
    }

    /**
     * Sets the screen's root fragment, below any back stack entry. State loss is allowed because
     * MainActivity calls this from a server reply.
     */
    public static void changeFragment(int containerId, Fragment fragment, FragmentActivity activity) {
        // replace removes whatever fragments the container holds and leaves the back stack
        // unchanged; if the activity has already saved its state, this change may be lost when the
        // activity is restored.
        activity.getSupportFragmentManager().beginTransaction()
                .replace(containerId, fragment)
                .commitAllowingStateLoss();
    }

    /**
     * Opens a detail screen in place of the current one; back returns to it.
     */
    public static void changeFragmentBackStack(int containerId, Fragment fragment, FragmentActivity activity) {
        // commit throws IllegalStateException once the activity has saved its state, so this
        // should only be called while the screen is active.
        activity.getSupportFragmentManager().beginTransaction()
                .replace(containerId, fragment)
                .addToBackStack(null)
                .commit();
    }

    /**
     * Opens a screen over the current one, which stays attached below it.
     */
    public static void changeFragmentBackStackAdd(int containerId, Fragment fragment, FragmentActivity activity) {
        // Popping this entry removes the added fragment and shows the one below again, without
        // creating it anew.
        activity.getSupportFragmentManager().beginTransaction()
                .add(containerId, fragment)
                .addToBackStack(null)
                .commit();
    }

    /**
     * Same behaviour as changeFragmentBackStackAdd: the fragment is added on top and can be popped
     * with back.
     */
    public static void addFragment(int containerId, Fragment fragment, FragmentActivity activity) {
        changeFragmentBackStackAdd(containerId, fragment, activity);
    }

    /**
     * Pops the top screen; on the root screen, closes the activity.
     */
    public static void onBack(FragmentActivity activity) {
        FragmentManager manager = activity.getSupportFragmentManager();
        // Only transactions made with addToBackStack count here; changeFragment adds none, so back
        // on a root screen set that way closes the activity.
        if (manager.getBackStackEntryCount() > 0) {
            manager.popBackStack();
        } else {
            activity.finish();
        }
    }

    /**
     * Hides the soft keyboard when a touch starts on any view under view other than an EditText.
     */
    public static void setOnTouchHideKeyboard(final Activity activity, View view) {
        // EditTexts get no listener, so touching a field keeps its keyboard up, but the walk below
        // still reaches views inside them if they are groups.
        if (!(view instanceof EditText)) {
            view.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // Only ACTION_DOWN is handled, so the keyboard is hidden once at the start of
                    // each gesture, not on every move.
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                    }
                    // Returning false passes the event on to the view's own touch handling, so
                    // buttons and lists still receive their clicks.
                    return false;
                }
            });
        }
        // Every descendant is visited, and setOnTouchListener replaces any touch listener a view
        // already had.
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                setOnTouchHideKeyboard(activity, group.getChildAt(i));
            }
        }
    }

    /**
     * Groups thousands with dots. For example, 1234567 becomes "1.234.567".
     */
    public static String formatPoint(long point) {
        // The US pattern groups digits with commas, which are then swapped for dots; a negative
        // value keeps its sign, so -1500 becomes "-1.500".
        return NumberFormat.getIntegerInstance(Locale.US).format(point).replace(",", ".");
    }

    /**
     * The int is widened to long, so formatVcoin and formatMoney give the same text as
     * formatPoint.
     */
    public static String formatVcoin(int vcoin) {
        return formatPoint(vcoin);
    }

    public static String formatMoney(int money) {
        return formatPoint(money);
    }

    /**
     * Re-formats a date string, for example "2024-05-09 18:00:00.000" from the server's pattern
     * to "dd/MM/yyyy" gives "09/05/2024".
     */
    public static String formatDate(String fromPattern, String toPattern, String value) throws ParseException {
        // parse throws ParseException when value does not match fromPattern, and the caller must
        // handle it; Locale.US keeps the digits and names the same on every device.
        Date date = new SimpleDateFormat(fromPattern, Locale.US).parse(value);
        return new SimpleDateFormat(toPattern, Locale.US).format(date);
    }

    /**
     * Milliseconds of a server date, or 0 when it cannot be read.
     */
    public static long getMiliDate(String value) {
        try {
            // The text is read in the device's default time zone, so the same string can give
            // different milliseconds on devices set to different zones.
            return new SimpleDateFormat(SERVER_DATE, Locale.US).parse(value).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }

    /**
     * The text is written in the device's default time zone, with hours and minutes first and then
     * day, month and year.
     */
    public static String getStringDate(long millis) {
        return new SimpleDateFormat("HH:mm dd/MM/yyyy", Locale.US).format(new Date(millis));
    }

    /**
     * Whole-number text of an id sent as a double, for example 12.0 becomes "12".
     */
    public static String format(double value) {
        // The cast truncates toward zero, so 12.9 becomes "12" and -3.5 becomes "-3".
        return String.valueOf((long) value);
    }

    /**
     * apply updates the in-memory preferences at once and writes to disk in the background, so
     * getAccount in the same process sees the new account right away.
     */
    public static void saveAccounttoGson(Context context, AccountInfo account) {
        context.getSharedPreferences(Constants.PREF_APP, Context.MODE_PRIVATE).edit()
                .putString(Constants.PREF_ACCOUNT, new Gson().toJson(account))
                .apply();
    }

    /**
     * The stored account, or an empty one on a fresh install or after logout.
     */
    private static AccountInfo getAccount(Context context) {
        // A missing key gives "", which Gson reads as null; the fallback below turns that into an
        // empty AccountInfo.
        String json = context.getSharedPreferences(Constants.PREF_APP, Context.MODE_PRIVATE)
                .getString(Constants.PREF_ACCOUNT, "");
        // Each getter reads and parses the stored JSON again, so it always reflects the latest
        // save.
        AccountInfo account = new Gson().fromJson(json, AccountInfo.class);
        return account != null ? account : new AccountInfo();
    }

    public static int getAccountId(Context context) {
        return getAccount(context).getAccountId();
    }

    public static String getAccountName(Context context) {
        // A missing name comes back as "", so callers can show or compare it without a null check.
        String name = getAccount(context).getAccountName();
        return name != null ? name : "";
    }

    /**
     * The account's access token.
     */
    public static String getToken(Context context) {
        // As with the name, a missing token comes back as "".
        String token = getAccount(context).getAccesToken();
        return token != null ? token : "";
    }

    public static String getBillingAccessToken(Context context) {
        String token = getAccount(context).getBillingAccessToken();
        return token != null ? token : "";
    }
}
