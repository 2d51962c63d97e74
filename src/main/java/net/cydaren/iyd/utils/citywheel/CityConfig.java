/*
 * Holds the settings for the city picker and is built only through the nested Builder. The private
 * constructor copies every Builder field once, so later Builder calls don't change a CityConfig
 * already built. Colours are kept as strings and sizes as plain ints, and nothing here parses or
 * checks them, so a malformed colour or a zero size reaches the picker unchanged. Builder methods
 * return the same Builder so calls chain, and build() can be called more than once.
 */
package net.cydaren.iyd.utils.citywheel;

import android.content.Context;

/**
 * How CityPickerView looks and starts: title bar texts, sizes (sp) and colours ("#RRGGBB"),
 * which wheels show (WheelType), visible rows, the province and city selected at first, whether
 * each wheel wraps round, and an optional item layout with its TextView id. Made with Builder.
 */
public class CityConfig {

    /** Which wheels the picker shows: province only, province + city, or all three. */
    public enum WheelType {
        PRO, PRO_CITY, PRO_CITY_DIS
    }

    private String title;
    private int titleTextSize;
    private String titleTextColor;
    private String titleBackgroundColor;
    private String confirmTextColor;
    private String confirmText;
    private int confirmTextSize;
    private String cancelTextColor;
    private String cancelText;
    private int cancelTextSize;
    /**
     * Starts as PRO_CITY_DIS in Builder and becomes null only if setCityWheelType(null) was
     * called.
     */
    private WheelType wheelType;
    /**
     * Row count passed through as given; Builder starts it at 5 and sets no bounds.
     */
    private int visibleItems;
    /**
     * Stays null unless province() was called, because Builder has no default for it.
     */
    private String defaultProvinceName;
    private String defaultCityName;
    /**
     * All three cyclic flags start as false in Builder.
     */
    private boolean provinceCyclic;
    private boolean cityCyclic;
    private boolean districtCyclic;
    /**
     * Layout resource id that stays 0, the int default, when unset. It is set together with
     * customItemTextViewId, which names the TextView inside that layout.
     */
    private int customItemLayout;
    private int customItemTextViewId;

    /**
     * Copies field by field. Any field added to Builder must also be copied here, or its getter
     * will always return the Java default.
     */
    private CityConfig(Builder builder) {
        this.title = builder.title;
        this.titleTextSize = builder.titleTextSize;
        this.titleTextColor = builder.titleTextColor;
        this.titleBackgroundColor = builder.titleBackgroundColor;
        this.confirmTextColor = builder.confirmTextColor;
        this.confirmText = builder.confirmText;
        this.confirmTextSize = builder.confirmTextSize;
        this.cancelTextColor = builder.cancelTextColor;
        this.cancelText = builder.cancelText;
        this.cancelTextSize = builder.cancelTextSize;
        this.wheelType = builder.wheelType;
        this.visibleItems = builder.visibleItems;
        this.defaultProvinceName = builder.defaultProvinceName;
        this.defaultCityName = builder.defaultCityName;
        this.provinceCyclic = builder.provinceCyclic;
        this.cityCyclic = builder.cityCyclic;
        this.districtCyclic = builder.districtCyclic;
        this.customItemLayout = builder.customItemLayout;
        this.customItemTextViewId = builder.customItemTextViewId;
    }

    public String getTitle() {
        return title;
    }

    public int getTitleTextSize() {
        return titleTextSize;
    }

    public String getTitleTextColor() {
        return titleTextColor;
    }

    public String getTitleBackgroundColor() {
        return titleBackgroundColor;
    }

    public String getConfirmTextColor() {
        return confirmTextColor;
    }

    public String getConfirmText() {
        return confirmText;
    }

    public int getConfirmTextSize() {
        return confirmTextSize;
    }

    public String getCancelTextColor() {
        return cancelTextColor;
    }

    public String getCancelText() {
        return cancelText;
    }

    public int getCancelTextSize() {
        return cancelTextSize;
    }

    public WheelType getWheelType() {
        return wheelType;
    }

    public int getVisibleItems() {
        return visibleItems;
    }

    public String getDefaultProvinceName() {
        return defaultProvinceName;
    }

    public String getDefaultCityName() {
        return defaultCityName;
    }

    public boolean isProvinceCyclic() {
        return provinceCyclic;
    }

    public boolean isCityCyclic() {
        return cityCyclic;
    }

    public boolean isDistrictCyclic() {
        return districtCyclic;
    }

    /** 0 when no custom item layout was set. */
    public int getCustomItemLayout() {
        return customItemLayout;
    }

    public int getCustomItemTextViewId() {
        return customItemTextViewId;
    }

    /**
     * Collects the settings; unset values keep the defaults below (title "选择地区", 确定/取消,
     * 18/16 sp, dark grey text on a light grey bar, three wheels, 5 rows, nothing cyclic).
     */
    public static class Builder {
        private String title = "选择地区";
        private int titleTextSize = 18;
        private String titleTextColor = "#585858";
        private String titleBackgroundColor = "#E9E9E9";
        private String confirmTextColor = "#585858";
        private String confirmText = "确定";
        private int confirmTextSize = 16;
        private String cancelTextColor = "#585858";
        private String cancelText = "取消";
        private int cancelTextSize = 16;
        private WheelType wheelType = WheelType.PRO_CITY_DIS;
        private int visibleItems = 5;
        /**
         * Both default names have no initial value and stay null until province() or city() is
         * called.
         */
        private String defaultProvinceName;
        private String defaultCityName;
        private boolean provinceCyclic;
        private boolean cityCyclic;
        private boolean districtCyclic;
        /**
         * Both ids stay 0 unless their setters are called.
         */
        private int customItemLayout;
        private int customItemTextViewId;

        /** The context is not kept; the picker gets its own when it is shown. */
        public Builder(Context context) {
        }

        public Builder title(String title) {
            this.title = title;
            return this;
        }

        public Builder titleTextSize(int titleTextSize) {
            this.titleTextSize = titleTextSize;
            return this;
        }

        public Builder titleTextColor(String titleTextColor) {
            this.titleTextColor = titleTextColor;
            return this;
        }

        public Builder titleBackgroundColor(String titleBackgroundColor) {
            this.titleBackgroundColor = titleBackgroundColor;
            return this;
        }

        /**
         * Sets the confirm text colour string, in the same "#RRGGBB" form as the default.
         */
        public Builder confirTextColor(String confirmTextColor) {
            this.confirmTextColor = confirmTextColor;
            return this;
        }

        public Builder confirmText(String confirmText) {
            this.confirmText = confirmText;
            return this;
        }

        public Builder confirmTextSize(int confirmTextSize) {
            this.confirmTextSize = confirmTextSize;
            return this;
        }

        public Builder cancelTextColor(String cancelTextColor) {
            this.cancelTextColor = cancelTextColor;
            return this;
        }

        public Builder cancelText(String cancelText) {
            this.cancelText = cancelText;
            return this;
        }

        public Builder cancelTextSize(int cancelTextSize) {
            this.cancelTextSize = cancelTextSize;
            return this;
        }

        /**
         * Stored as given. A null here is not replaced with the default and reaches the built
         * config.
         */
        public Builder setCityWheelType(WheelType wheelType) {
            this.wheelType = wheelType;
            return this;
        }

        /**
         * Stored as given, with no lower or upper limit.
         */
        public Builder visibleItemsCount(int visibleItems) {
            this.visibleItems = visibleItems;
            return this;
        }

        /** Province selected when the picker opens, by name. */
        public Builder province(String defaultProvinceName) {
            this.defaultProvinceName = defaultProvinceName;
            return this;
        }

        /** City selected when the picker opens, by name. */
        public Builder city(String defaultCityName) {
            this.defaultCityName = defaultCityName;
            return this;
        }

        public Builder provinceCyclic(boolean provinceCyclic) {
            this.provinceCyclic = provinceCyclic;
            return this;
        }

        public Builder cityCyclic(boolean cityCyclic) {
            this.cityCyclic = cityCyclic;
            return this;
        }

        public Builder districtCyclic(boolean districtCyclic) {
            this.districtCyclic = districtCyclic;
            return this;
        }

        /** Layout inflated for each wheel row; it must hold the TextView set below. */
        public Builder setCustomItemLayout(int customItemLayout) {
            this.customItemLayout = customItemLayout;
            return this;
        }

        public Builder setCustomItemTextViewId(int customItemTextViewId) {
            this.customItemTextViewId = customItemTextViewId;
            return this;
        }

        /**
         * Each call makes a new CityConfig from the Builder's current values. A Builder can
         * therefore be changed and built again without affecting configs made earlier.
         */
        public CityConfig build() {
            return new CityConfig(this);
        }
    }
}
