/*
 * Builds and runs a cascading place picker as a process-wide singleton. init loads the province
 * tree once, and setConfig and setOnCityItemClickListener store settings that persist across
 * shows. showCityPicker inflates fresh wheels and a new dialog each time. The wheels report back
 * through onChanged, which refills the lower wheels from the province tree, and the current items
 * are turned back into beans only when confirm is pressed. All wheel and dialog fields are
 * replaced on each show, so only the latest dialog is tracked.
 */
package net.cydaren.iyd.response.model.citypickerview;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.cydaren.iyd.R;
import net.cydaren.iyd.response.manager.OnCityItemClickListener;
import net.cydaren.iyd.response.model.CityBean;
import net.cydaren.iyd.response.model.DistrictBean;
import net.cydaren.iyd.response.model.ProvinceBean;
import net.cydaren.iyd.response.model.citypickerview.widget.CanShow;
import net.cydaren.iyd.response.model.citypickerview.widget.wheel.OnWheelChangedListener;
import net.cydaren.iyd.response.model.citypickerview.widget.wheel.OnWheelClickedListener;
import net.cydaren.iyd.response.model.citypickerview.widget.wheel.WheelView;
import net.cydaren.iyd.utils.LogCus;
import net.cydaren.iyd.utils.citywheel.CityConfig;

/**
 * Province / city / district picker: a dialog at the bottom of the screen with a title bar
 * (cancel, title, confirm) and up to three wheels, as the CityConfig set with setConfig asks.
 * Turning the province wheel refills the city wheel, turning the city wheel the district wheel.
 * Confirm reports the chosen province, city and district (null when the district wheel is not
 * shown) to the OnCityItemClickListener; cancel, back or a touch outside reports onCancel. The
 * place data is the asset citypicker_city_data.json, read by init (IYDApp does it at start).
 */
public class CityPickerView implements CanShow, OnWheelChangedListener, OnWheelClickedListener {

    private static final String TAG = "CityPickerView";
    private static final String CITY_DATA_ASSET = "citypicker_city_data.json";

    /**
     * Lazily created by getInstance; its fields are shared by every caller, so a listener or
     * config set by one screen stays until it is replaced.
     */
    private static CityPickerView instance;

    /**
     * Null until init runs and never null afterwards: an empty list stands for missing data.
     */
    private List<ProvinceBean> provinces;
    private CityConfig config;
    private OnCityItemClickListener listener;

    private Dialog dialog;
    private WheelView provinceWheel;
    private WheelView cityWheel;
    private WheelView districtWheel;

    private CityPickerView() {
    }

    public static synchronized CityPickerView getInstance() {
        if (instance == null) {
            instance = new CityPickerView();
        }
        return instance;
    }

    /** Reads the place data from the assets; a missing or bad file leaves the picker empty. */
    public void init(Context context) {
        List<ProvinceBean> loaded = null;
        InputStream in = null;
        try {
            in = context.getAssets().open(CITY_DATA_ASSET);
            // Any failure, including a malformed file, lands in the catch below; a read that
            // yields null is also turned into an empty list after the finally.
            loaded = new Gson().fromJson(new InputStreamReader(in, "UTF-8"),
                    new TypeToken<List<ProvinceBean>>() {
                    }.getType());
        } catch (Exception e) {
            LogCus.e(TAG, "city data not readable: " + e);
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (Exception ignored) {
                    // nothing left to do with a stream that will not close
                }
            }
        }
        provinces = loaded != null ? loaded : Collections.<ProvinceBean>emptyList();
    }

    public void setConfig(CityConfig config) {
        this.config = config;
    }

    public void setOnCityItemClickListener(OnCityItemClickListener listener) {
        this.listener = listener;
    }

    /** Opens the picker over the given (activity) context. */
    public void showCityPicker(Context context) {
        // Loads the data on first use if init was never called, so later shows reuse it.
        if (provinces == null) {
            init(context);
        }
        // With no data the call returns without showing anything and without calling the listener.
        if (provinces.isEmpty()) {
            LogCus.w(TAG, "no city data, picker not shown");
            return;
        }
        // Dismisses a dialog still open from an earlier call before the fields are pointed at new
        // views.
        hide();
        // Falls back to the builder's defaults when no config was set; the fallback is not stored
        // back.
        final CityConfig cfg = config != null ? config : new CityConfig.Builder(context).build();

        View root = LayoutInflater.from(context).inflate(R.layout.citypicker_pop, null, false);
        View titleBar = root.findViewById(R.id.citypicker_title_bar);
        TextView titleTv = (TextView) root.findViewById(R.id.citypicker_title_tv);
        TextView cancelTv = (TextView) root.findViewById(R.id.citypicker_cancel_tv);
        TextView confirmTv = (TextView) root.findViewById(R.id.citypicker_confirm_tv);
        provinceWheel = (WheelView) root.findViewById(R.id.citypicker_province_wv);
        cityWheel = (WheelView) root.findViewById(R.id.citypicker_city_wv);
        districtWheel = (WheelView) root.findViewById(R.id.citypicker_district_wv);

        setColor(titleBar, cfg.getTitleBackgroundColor());
        styleText(titleTv, cfg.getTitle(), cfg.getTitleTextSize(), cfg.getTitleTextColor());
        styleText(cancelTv, cfg.getCancelText(), cfg.getCancelTextSize(), cfg.getCancelTextColor());
        styleText(confirmTv, cfg.getConfirmText(), cfg.getConfirmTextSize(), cfg.getConfirmTextColor());

        // A null wheel type means all three wheels.
        CityConfig.WheelType type = cfg.getWheelType() != null ? cfg.getWheelType() : CityConfig.WheelType.PRO_CITY_DIS;
        setupWheel(provinceWheel, cfg, cfg.isProvinceCyclic());
        setupWheel(cityWheel, cfg, cfg.isCityCyclic());
        setupWheel(districtWheel, cfg, cfg.isDistrictCyclic());
        // Hidden wheels are still filled below; with the province-only type, confirm still reads
        // the hidden city wheel, so it reports the first city of the chosen province.
        cityWheel.setVisibility(type == CityConfig.WheelType.PRO ? View.GONE : View.VISIBLE);
        districtWheel.setVisibility(type == CityConfig.WheelType.PRO_CITY_DIS ? View.VISIBLE : View.GONE);

        List<String> provinceNames = new ArrayList<String>();
        for (ProvinceBean province : provinces) {
            provinceNames.add(province.getName());
        }
        provinceWheel.setItems(provinceNames);
        // On a freshly inflated wheel the current item is 0, so this fires onChanged only when the
        // default province is not the first; updateCities is then called anyway to cover index 0,
        // where no change event fires.
        provinceWheel.setCurrentItem(indexOfName(provinceNames, cfg.getDefaultProvinceName()));
        updateCities();
        // Rebuilds the city names of the now current province, the same list the city wheel holds,
        // to find the default city's index; an unknown name gives 0.
        List<String> cityNames = new ArrayList<String>();
        for (CityBean city : citiesOf(currentProvince())) {
            cityNames.add(city.getName());
        }
        cityWheel.setCurrentItem(indexOfName(cityNames, cfg.getDefaultCityName()));
        updateDistricts();

        final boolean withDistrict = type == CityConfig.WheelType.PRO_CITY_DIS;
        dialog = new Dialog(context);
        // This must come before setContentView, as Android rejects window features requested after
        // content is added.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(root);
        // A touch outside and the back key both cancel, which goes to the OnCancelListener below
        // and so to listener.onCancel.
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        // The window is styled only if the dialog has one: white background, pinned to the bottom,
        // full width and content height.
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface d) {
                if (listener != null) {
                    listener.onCancel();
                }
            }
        });
        cancelTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog != null) {
                    // Uses cancel rather than dismiss, so the OnCancelListener fires and the
                    // listener hears onCancel.
                    dialog.cancel();
                }
            }
        });
        confirmTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The selection is read before hide, so it reflects the wheels at the moment of
                // the press; dismiss does not call the OnCancelListener, so confirm never also
                // reports onCancel.
                ProvinceBean province = currentProvince();
                CityBean city = currentCity();
                DistrictBean district = withDistrict ? currentDistrict() : null;
                hide();
                // If the province has no cities, nothing is reported at all, neither onSelected
                // nor onCancel.
                if (listener != null && province != null && city != null) {
                    listener.onSelected(province, city, district);
                }
            }
        });
        dialog.show();
    }

    @Override
    public void hide() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    @Override
    public boolean isShow() {
        return dialog != null && dialog.isShowing();
    }

    @Override
    public void onChanged(WheelView wheel, int oldValue, int newValue) {
        // Only province and city changes cascade; a district change needs no update, since the
        // district is read on confirm.
        if (wheel == provinceWheel) {
            updateCities();
        } else if (wheel == cityWheel) {
            updateDistricts();
        }
    }

    /** A tapped row becomes the current one. */
    @Override
    public void onItemClicked(WheelView wheel, int itemIndex) {
        // setCurrentItem fires onChanged when the index differs, so a tap on the province wheel
        // also refills the city and district wheels.
        wheel.setCurrentItem(itemIndex);
    }

    /**
     * Called for each freshly inflated wheel, so this picker is registered once per wheel per
     * show.
     */
    private void setupWheel(WheelView wheel, CityConfig cfg, boolean cyclic) {
        wheel.setVisibleItems(cfg.getVisibleItems());
        wheel.setCyclic(cyclic);
        // A custom item layout is used only when one is set; 0 keeps the wheel's plain TextView
        // rows.
        if (cfg.getCustomItemLayout() != 0) {
            wheel.setItemLayout(cfg.getCustomItemLayout(), cfg.getCustomItemTextViewId());
        }
        wheel.addChangingListener(this);
        wheel.addClickingListener(this);
    }

    /**
     * Resets the city wheel to its first entry and refills the districts, so turning from one
     * province to another always lands on that province's first city.
     */
    private void updateCities() {
        List<String> names = new ArrayList<String>();
        for (CityBean city : citiesOf(currentProvince())) {
            names.add(city.getName());
        }
        cityWheel.setItems(names);
        // Forces the first city; when the wheel already sat at 0, no change event fires, which is
        // why updateDistricts follows.
        cityWheel.setCurrentItem(0);
        updateDistricts();
    }

    private void updateDistricts() {
        List<String> names = new ArrayList<String>();
        CityBean city = currentCity();
        // A null city or district list leaves the district wheel empty, and currentDistrict then
        // returns null.
        if (city != null && city.getCityList() != null) {
            for (DistrictBean district : city.getCityList()) {
                names.add(district.getName());
            }
        }
        districtWheel.setItems(names);
        districtWheel.setCurrentItem(0);
    }

    private ProvinceBean currentProvince() {
        int index = provinceWheel.getCurrentItem();
        // Bounds-checked so that an empty list or a stale index yields null instead of an
        // exception.
        return index >= 0 && index < provinces.size() ? provinces.get(index) : null;
    }

    private CityBean currentCity() {
        List<CityBean> cities = citiesOf(currentProvince());
        int index = cityWheel.getCurrentItem();
        return index >= 0 && index < cities.size() ? cities.get(index) : null;
    }

    private DistrictBean currentDistrict() {
        CityBean city = currentCity();
        if (city == null || city.getCityList() == null) {
            return null;
        }
        int index = districtWheel.getCurrentItem();
        return index >= 0 && index < city.getCityList().size() ? city.getCityList().get(index) : null;
    }

    /**
     * Returns an empty list for a missing province or city list, so callers can loop without null
     * checks.
     */
    private static List<CityBean> citiesOf(ProvinceBean province) {
        if (province == null || province.getCityList() == null) {
            return Collections.emptyList();
        }
        return province.getCityList();
    }

    /**
     * Index of the entry named like name: equal, or one name the other with a suffix such as
     * 省 or 市 ("北京省" finds "北京"); 0 when none matches.
     */
    private static int indexOfName(List<String> names, String name) {
        if (TextUtils.isEmpty(name)) {
            return 0;
        }
        // The first match in list order wins, so a short name that is a prefix of several entries
        // picks the earliest of them.
        for (int i = 0; i < names.size(); i++) {
            String candidate = names.get(i);
            if (candidate != null && (candidate.equals(name) || name.startsWith(candidate) || candidate.startsWith(name))) {
                return i;
            }
        }
        return 0;
    }

    /**
     * Each setting applies only when given: null text, a size of 0 or less, or an empty colour
     * keep what the layout defines; an unparseable colour is logged and ignored.
     */
    private static void styleText(TextView view, String text, int sizeSp, String color) {
        if (view == null) {
            return;
        }
        if (text != null) {
            view.setText(text);
        }
        if (sizeSp > 0) {
            view.setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeSp);
        }
        if (!TextUtils.isEmpty(color)) {
            try {
                view.setTextColor(Color.parseColor(color));
            } catch (IllegalArgumentException e) {
                LogCus.w(TAG, "bad colour " + color);
            }
        }
    }

    /**
     * Follows the same rule as styleText, for the background colour.
     */
    private static void setColor(View view, String color) {
        if (view == null || TextUtils.isEmpty(color)) {
            return;
        }
        try {
            view.setBackgroundColor(Color.parseColor(color));
        } catch (IllegalArgumentException e) {
            LogCus.w(TAG, "bad colour " + color);
        }
    }
}
