/*
 * Maps the app's fixed choices to the string keys exchanged with the server and to Android
 * resource ids for strings, drawables, colors and menu actions. Keyed enums pair a Gson
 * @SerializedName with an identical field value, so the same keys work for JSON mapping and for
 * the static getTypeForKey-style lookups. Those lookups scan constants in declaration order and
 * compare case-insensitively. Each lookup chooses its own answer for an unmatched key: some return
 * null and others a default constant. Getters that produce text take a Context and resolve the
 * stored resource id through getString, and NavigationItem reuses ToolbarColorConfiguration for
 * each screen's toolbar colors.
 */
package com.galsatro.app.data;

import android.content.Context;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.galsatro.app.R;
import com.galsatro.app.utils.Helper;

/**
 * Has no state or members of its own; nested enums are implicitly static, so callers reach each
 * one as Enums.Name without an Enums instance.
 */
public class Enums {

    /**
     * Holds a string resource id per constant; getTitleRes hands back the raw id, so the caller
     * turns it into text with a Context, unlike the Context-taking getters further down.
     */
    public enum InvoicePaymentType {
        INVOICE(R.string.payment_details_type_invoice),
        COUPON(R.string.payment_details_type_voucher);

        int mTitleResId;

        InvoicePaymentType(int titleResId) {
            mTitleResId = titleResId;
        }

        public int getTitleRes() {
            return mTitleResId;
        }
    }

    public enum MembershipActionType {
        CHANGE_PRODUCT_DATE, CREATE_PAUSE, START_PLAN
    }

    public enum MembershipItemType {
        MANAGE, PAYMENT
    }

    public enum MembershipAllowedActions {

        @Expose
        @SerializedName("create_pause")
        CREATE_PAUSE("create_pause"),

        @Expose
        @SerializedName("delete_pause")
        DELETE_PAUSE("delete_pause"),

        @Expose
        @SerializedName("change_product")
        CHANGE_PRODUCT("change_product"),

        @Expose
        @SerializedName("change_paymentdata")
        CHANGE_PAYMENTDATA("change_paymentdata");

        String mValue;

        MembershipAllowedActions(String mValue) {
            this.mValue = mValue;
        }

        public String getValue() {
            return mValue;
        }

        /**
         * The match ignores case. A null or unknown key returns null, so callers must handle null.
         */
        public static MembershipAllowedActions getTypeForKey(String value) {
            // Walks the constants in declaration order and returns the first whose value matches;
            // "Delete_Pause" yields DELETE_PAUSE, while "pause" matches none and falls through to
            // the end.
            for (int index = 0; index < MembershipAllowedActions.values().length; index++){
                if (MembershipAllowedActions.values()[index].getValue().equalsIgnoreCase(value)) {
                    return MembershipAllowedActions.values()[index];
                }
            }

            return null;
        }
    }

    public enum FabType {
        MAP, AVAILABLE_WORKOUTS, BOTH
    }

    public enum ParticipationMode {

        @Expose
        @SerializedName("outdoor")
        OUTDOOR("outdoor"),

        @Expose
        @SerializedName("indoor")
        INDOOR("indoor"),

        @Expose
        @SerializedName("videostream")
        LIVESTREAM("videostream");

        /**
         * The empty initializer runs first and the constructor then overwrites it, so every
         * constant ends up holding the key given in its declaration.
         */
        public String serializedName = "";

        ParticipationMode(String serializedName) {
            this.serializedName = serializedName;
        }

        public static ParticipationMode getParticipationMode(String serializedName) {
            // Input that Helper.validate rejects returns null before any scan; a string that
            // passes it but matches no key, such as "online", also returns null at the end.
            if (!Helper.validate(serializedName)) {
                return null;
            }
            for (int index = 0; index < ParticipationMode.values().length; index++) {
                ParticipationMode mode = ParticipationMode.values()[index];
                // Case is ignored, so "VideoStream" returns LIVESTREAM and "INDOOR" returns
                // INDOOR.
                if (mode.serializedName.equalsIgnoreCase(serializedName)) {
                    return mode;
                }
            }
            return null;
        }

        public int stringNameResId() {
            switch (this) {
                case OUTDOOR:
                    return R.string.participation_mode_outdoor;
                case INDOOR:
                    return R.string.participation_mode_indoor;
                case LIVESTREAM:
                    return R.string.participation_mode_livestream;
                // The default branch keeps the method compiling, since the compiler does not treat
                // a switch over an enum as exhaustive; it yields 0 rather than a string resource.
                default:
                    return 0;
            }
        }
    }

    public enum FitnessPlatform {
        GOOGLE_FIT("google_fit");

        /**
         * Holds the platform's lower-case key; the enum offers no lookup from key back to
         * constant.
         */
        public String platform;

        FitnessPlatform(String platform) {
            this.platform = platform;
        }
    }

    public enum WebViewType {
        /**
         * TOS's endpoint carries its own query parameter after the path, whereas FAQ's is a bare
         * path; the remaining constants are built with an empty endpoint.
         */
        TOS("terms-api?mobile=1"),
        FAQ("faqs-api"),
        PRIVACY(""),
        NEWS(""),
        QUANTIFIED_SELF(""),
        CUSTOM_CONTENT("");

        public String endpoint;

        WebViewType(String endpoint) {
            this.endpoint = endpoint;
        }
    }

    /**
     * Pairs a background color resource with a foreground one: DARK and LIGHT swap the roles of
     * white_three, and TRANSPARENT takes its background from the platform's android.R namespace
     * instead of the app's R.
     */
    public enum ToolbarColorConfiguration {
        DARK(R.color.appBarBackground, R.color.white_three),
        LIGHT(R.color.white_three, R.color.dark),
        TRANSPARENT(android.R.color.transparent, R.color.white_three);

        /**
         * Both fields are public and start at 0, but the constructor assigns them for every
         * constant, so the zeros are never observed.
         */
        public int backgroundColorResId = 0;
        public int foregroundColorResId = 0;

        ToolbarColorConfiguration(int backgroundColorResId1, int foregroundColorResId1) {
            backgroundColorResId = backgroundColorResId1;
            foregroundColorResId = foregroundColorResId1;
        }
    }

    /**
     * Describes each screen by toolbar color scheme, title string resource and menu action id. A
     * title id of 0 makes getTitle return an empty string; entries built with the two-argument
     * constructor leave actionId at Java's default 0, the same value PARALLAX and HELP pass
     * explicitly.
     */
    public enum NavigationItem {
        DASHBOARD(ToolbarColorConfiguration.TRANSPARENT, 0, R.id.actionDashboard),
        RECOMMENDATION(ToolbarColorConfiguration.TRANSPARENT, 0, R.id.actionRecommendations),
        EXPLORE(ToolbarColorConfiguration.DARK, R.string.controller_title_explore, R.id.actionExplore),
        SEARCH(ToolbarColorConfiguration.TRANSPARENT, R.string.controller_search_title, R.id.actionSearch),
        WORKOUTS(ToolbarColorConfiguration.DARK, R.string.controller_title_workouts, R.id.actionWorkouts),
        PROFILE(ToolbarColorConfiguration.DARK, R.string.controller_title_profile, R.id.actionProfile),
        PLANS(ToolbarColorConfiguration.DARK, R.string.controller_title_products_standalone, R.id.actionProducts),
        LOGIN(ToolbarColorConfiguration.DARK, R.string.controller_title_login),
        REGISTER(ToolbarColorConfiguration.DARK, R.string.controller_title_create_account),
        SCAN(ToolbarColorConfiguration.TRANSPARENT, R.string.controller_title_scan, R.id.actionScan),
        FORGOT_PASSWORD(ToolbarColorConfiguration.DARK, R.string.controller_title_forgot_password),
        RECOMMENDATION_SUB(ToolbarColorConfiguration.DARK, R.string.profile_recommend_text),
        MEMBERSHIP(ToolbarColorConfiguration.DARK, R.string.profile_membership),
        MEMBERSHIP_ACTION(ToolbarColorConfiguration.DARK, R.string.controller_title_membership_actions),
        MEMBERSHIP_PAUSE(ToolbarColorConfiguration.DARK, R.string.controller_title_membership_pause),
        INVOICE(ToolbarColorConfiguration.DARK, R.string.controller_title_payment_details),
        ACTIVITIES_MAP(ToolbarColorConfiguration.DARK, R.string.app_name, R.id.actionActivitiesMap),
        EDIT_PROFILE(ToolbarColorConfiguration.DARK, R.string.controller_title_profile_settings),
        DISCONNECT_FACEBOOK(ToolbarColorConfiguration.DARK, R.string.social_account_x_disconnect),
        MAP(ToolbarColorConfiguration.DARK, R.string.app_name),
        PARALLAX(ToolbarColorConfiguration.TRANSPARENT, 0, 0),
        HELP(ToolbarColorConfiguration.DARK, 0, 0),
        SETTINGS(ToolbarColorConfiguration.DARK, R.string.controller_title_profile),
        FILTER(ToolbarColorConfiguration.DARK, R.string.controller_title_filter),
        WEBVIEW(ToolbarColorConfiguration.DARK, R.string.controller_title_faq),
        PARTICIPANT_LIST(ToolbarColorConfiguration.DARK, R.string.controller_title_participants),
        FEED_COMMENTS(ToolbarColorConfiguration.DARK, R.string.controller_title_comments),
        FILTER_CATEGORIES(ToolbarColorConfiguration.DARK, R.string.filter_title_categories),
        FILTER_PARTNERS(ToolbarColorConfiguration.DARK, R.string.filter_title_partners),
        /**
         * FILTER_REGIONS and FILTER_PARTICIPATION_MODES are the only filter entries given an
         * action id.
         */
        FILTER_REGIONS(ToolbarColorConfiguration.DARK, R.string.filter_title_location, R.id.actionSelectAllRegions),
        FILTER_PARTICIPATION_MODES(ToolbarColorConfiguration.DARK, R.string.filter_title_participation_modes, R.id.actionSelectAllParticipationModes),
        PARTNER_PICKER(ToolbarColorConfiguration.DARK, R.string.checkin_problem_select_partner),
        /**
         * The comma before the semicolon is legal Java after the last constant and changes
         * nothing.
         */
        PICK_PLAN(ToolbarColorConfiguration.DARK, R.string.controller_title_products),;

        /**
         * Private, unlike colorConfiguration and actionId, so code outside Enums reads titles only
         * as text through getTitle.
         */
        private int titleResId = 0;

        public ToolbarColorConfiguration colorConfiguration;
        public int actionId;

        /**
         * Used by entries without a menu action; actionId is left unassigned and keeps its default
         * of 0.
         */
        NavigationItem(ToolbarColorConfiguration configuration, int titleResId1) {
            colorConfiguration = configuration;
            titleResId = titleResId1;
        }

        NavigationItem(ToolbarColorConfiguration configuration, int titleResId1, int actionId1) {
            colorConfiguration = configuration;
            titleResId = titleResId1;
            actionId = actionId1;
        }

        /**
         * Checks the zero title first, so an entry with id 0 never reaches getString;
         * DISCONNECT_FACEBOOK is special-cased to supply a format argument, and every other entry
         * resolves its id directly.
         */
        public String getTitle(Context context) {
            if (titleResId == 0) {
                return "";
            }
            else if (this == DISCONNECT_FACEBOOK) {
                // getString with a format argument substitutes the fixed uppercase service name
                // into the resource's placeholder.
                return context.getString(titleResId, "FACEBOOK");
            }
            else {
                return context.getString(titleResId);
            }
        }

    }

    public enum PaymentTypes {

        @Expose
        @SerializedName("ADYEN-CHECKOUT")
        PAYMENT_ADYEN(R.string.payment_adyen, "ADYEN-CHECKOUT", 1d / 100),

        @Expose
        @SerializedName("SEPA-DD")
        PAYMENT_SEPA_DD(0, "SEPA-DD", 1d / 100),

        /**
         * 100f / 100 is computed in float arithmetic as 1.0f and then widened to the double
         * parameter, giving 1.0; likewise 50f / 100 below gives 0.5.
         */
        @Expose
        @SerializedName("CCARD")
        PAYMENT_CCARD(0, "CCARD", 100f / 100),

        @Expose
        @SerializedName("STRIPE-CCARD")
        PAYMENT_STRIPE_CCARD(0, "STRIPE-CCARD", 50f / 100),

        @Expose
        @SerializedName("SOFORTUEBERWEISUNG")
        PAYMENT_SOFORTUEBERWEISUNG(0, "SOFORTUEBERWEISUNG", 100f / 100),

        @Expose
        @SerializedName("NATEL")
        PAYMENT_NATEL(0, "NATEL", 1d / 100),

        @Expose
        @SerializedName("FREE")
        PAYMENT_FREE(R.string.payment_free, "FREE", 0f),;

        int mTypeName;
        String mSerializedName;
        /**
         * Across the constants this holds 0.01 for the 1d / 100 entries, 1.0 for CCARD and
         * SOFORTUEBERWEISUNG, 0.5 for STRIPE-CCARD and 0.0 for FREE; getChangeFee returns it
         * unchanged.
         */
        double mChangeFee;

        PaymentTypes(int typeName, String serializedName, double changeFee) {
            mTypeName = typeName;
            mSerializedName = serializedName;
            mChangeFee = changeFee;
        }

        /**
         * mTypeName is 0 for every entry except ADYEN-CHECKOUT and FREE; the entries with 0 yield an
         * empty string instead of a resource lookup.
         */
        public String getTypeName(Context context) {
            if (mTypeName == 0) {
                return "";
            }
            return context.getString(mTypeName);
        }

        public String getSerializedName() {
            return mSerializedName;
        }

        public double getChangeFee() {
            return mChangeFee;
        }

        /**
         * Matches the wire key case-insensitively, so "sepa-dd" returns PAYMENT_SEPA_DD; a null or
         * unmatched key returns null, because equalsIgnoreCase(null) is false for every constant.
         */
        public static PaymentTypes getTypeForKey(String value) {
            for (int index = 0; index < PaymentTypes.values().length; index++) {
                if (PaymentTypes.values()[index].getSerializedName().equalsIgnoreCase(value)) {
                    return PaymentTypes.values()[index];
                }
            }

            return null;
        }
    }

    /**
     * Links each booking status key to a drawable id; STATUS_CANCELED and STATUS_REMOVED show the
     * same icon, and STATUS_NONE has icon id 0.
     */
    public enum BookingStatus {
        STATUS_ACTIVE("active", R.drawable.ic_booking_active), STATUS_SCHEDULED("scheduled", R.drawable.ic_booking_scheduled), STATUS_RESERVED("reservation", R.drawable.ic_booking_reserved), STATUS_CANCELED("canceled", R.drawable.ic_booking_canceled), STATUS_REMOVED("removed", R.drawable.ic_booking_canceled), STATUS_NONE("none", 0);

        String mValue;
        public int iconResId;

        BookingStatus(String value, int resId) {
            mValue = value;
            iconResId = resId;
        }

        public String getValue() {
            return mValue;
        }

        /**
         * The key for STATUS_RESERVED is "reservation", so "reserved" does not match; any
         * unmatched or null key returns STATUS_NONE instead of null, so every call yields a
         * constant.
         */
        public static BookingStatus getTypeForKey(String value) {
            for (int index = 0; index < BookingStatus.values().length; index++) {
                if (BookingStatus.values()[index].getValue().equalsIgnoreCase(value)) {
                    return BookingStatus.values()[index];
                }
            }

            return STATUS_NONE;
        }
    }

    /**
     * The constructor takes the wire key first and the string resource id second, but stores the
     * id in mValue and the key in mName; getName returns the key and getValue the resolved label.
     */
    public enum ProductCycleType {
        TYPE_MONTH("month", R.string.product_cycle_type_monthly), TYPE_PAYASYOUGO("payasyougo", R.string.product_cycle_type_payasyougo);

        int mValue;
        String mName;

        ProductCycleType(String name, int value) {
            mValue = value;
            mName = name;
        }

        public String getValue(Context context) {
            return context.getString(mValue);
        }

        public String getName() {
            return mName;
        }

        public static ProductCycleType getTypeForKey(String value) {
            for (int index = 0; index < ProductCycleType.values().length; index++) {
                if (ProductCycleType.values()[index].getName().equalsIgnoreCase(value)) {
                    return ProductCycleType.values()[index];
                }
            }

            // An unmatched or null key, such as "yearly", falls back to TYPE_MONTH.
            return TYPE_MONTH;
        }
    }

    public enum ProductStatusType {
        @Expose
        @SerializedName("active")
        STATUS_ACTIVE("active"), 

        @Expose
        @SerializedName("draft")
        STATUS_DRAFT("draft");

        String mStatus;

        ProductStatusType(String status) {
            mStatus = status;
        }

        public String getStatus() {
            return mStatus;
        }

        public static ProductStatusType getTypeForKey(String value) {
            for (int index = 0; index < ProductStatusType.values().length; index++) {
                if (ProductStatusType.values()[index].getStatus().equalsIgnoreCase(value)) {
                    return ProductStatusType.values()[index];
                }
            }

            // Unlike the status lookups that fall back to a constant, this one returns null for an
            // unknown key such as "archived", so callers must check for it.
            return null;
        }
    }

    public enum UserGender {

        @Expose
        @SerializedName("m")
        GENDER_MALE("m"),

        @Expose
        @SerializedName("f")
        GENDER_FEMALE("f");

        public String serializedName = "";

        UserGender(String serializedName) {
            this.serializedName = serializedName;
        }

        /**
         * Only the full word "female", in any case, yields GENDER_FEMALE; any other validated
         * string, such as "male", and any input Helper.validate rejects yield GENDER_MALE, so the
         * method never returns null.
         */
        public static UserGender getGender(String serializedName) {
            if (Helper.validate(serializedName)) {
                return serializedName.equalsIgnoreCase("female") ? UserGender.GENDER_FEMALE : UserGender.GENDER_MALE;
            }

            return UserGender.GENDER_MALE;
        }
    }

    public enum MembershipStatus {

        @Expose
        @SerializedName("new")
        STATUS_NEW("new"),

        @Expose
        @SerializedName("active")
        STATUS_ACTIVE("active"),

        @Expose
        @SerializedName("paused")
        STATUS_PAUSED("paused"),

        @Expose
        @SerializedName("canceled")
        STATUS_CANCELED("canceled");

        String mValue;

        MembershipStatus(String value) {
            mValue = value;
        }

        public String getValue() {
            return mValue;
        }

        public static MembershipStatus getTypeForKey(String value) {
            for (int index = 0; index < MembershipStatus.values().length; index++) {
                if (MembershipStatus.values()[index].getValue().equalsIgnoreCase(value)) {
                    return MembershipStatus.values()[index];
                }
            }

            // A null or unknown key, for example "expired", falls back to STATUS_NEW rather than
            // null.
            return STATUS_NEW;
        }
    }

    /**
     * Links a wire key to a description string resource; the key for UNIT_DAY_PASS is "units", not
     * the constant name.
     */
    public enum BookingUnit {
        UNIT_MINUTES("minutes", R.string.unit_minutes), UNIT_DAY_PASS("units", R.string.unit_daypass);

        String mValue;
        int mDescription;

        BookingUnit(String value, int descriptionStringId) {
            mValue = value;
            mDescription = descriptionStringId;
        }

        public String getValue() {
            return mValue;
        }

        /**
         * Resolves the stored description id on each call through the given Context.
         */
        public String getDescription(Context context) {
            return context.getString(mDescription);
        }

        public static BookingUnit getTypeForKey(String value) {
            for (int index = 0; index < BookingUnit.values().length; index++) {
                if (BookingUnit.values()[index].getValue().equalsIgnoreCase(value)) {
                    return BookingUnit.values()[index];
                }
            }

            // Unmatched or null input returns UNIT_DAY_PASS, so "units", "hours" and null all
            // produce the same constant.
            return UNIT_DAY_PASS;
        }
    }

    public enum AlertDialogButton {
        BUTTON_POSITIVE, BUTTON_NEUTRAL, BUTTON_NEGATIVE, DIALOG_DISMISS
    }

    public enum LoginType {
        TYPE_LOGIN, TYPE_REGISTER, TYPE_MEMBERSHIP, CHANGE_PLAN
    }

    /**
     * Each constant lists title, message, positive, negative and neutral button string resources
     * in that order; -1 marks a slot with no text, and the getters turn such slots into null.
     */
    public enum AlertDialogCode {
        /**
         * The DIALOG_BUTTONS_ entries set only button labels, so getTitle and getText return null
         * for them.
         */
        DIALOG_BUTTONS_CANCEL(-1, -1, -1, R.string.button_cancel, -1),
        DIALOG_BUTTONS_OK(-1, -1, R.string.button_ok, -1, -1),
        DIALOG_BUTTONS_CANCEL_OK(-1, -1, R.string.button_ok, R.string.button_cancel, -1),
        DIALOG_ERROR_GENERAL(R.string.dialog_title_error, R.string.dialog_title_error, R.string.button_ok, -1, -1),
        DIALOG_ERROR_SOMETHING_WENT_WRONG(R.string.alert_title_generic, R.string.alert_message_generic, R.string.button_ok, -1, -1),
        DIALOG_ERROR_EMAIL(R.string.alert_title_invalid_email, R.string.alert_message_invalid_email, R.string.button_ok, -1, -1),
        DIALOG_ERROR_PHONE(R.string.alert_title_missing_phone, R.string.alert_message_missing_phone, R.string.button_ok, -1, -1),
        DIALOG_ERROR_PASSWORD(R.string.alert_title_invalid_password, R.string.alert_message_invalid_password, R.string.button_ok, -1, -1),
        DIALOG_LOGOUT(R.string.alert_title_logout, R.string.alert_message_logout, R.string.button_logout, R.string.button_cancel, -1),
        DIALOG_WELCOME(R.string.alert_title_myclubs_welcome, R.string.alert_message_myclubs_welcome, R.string.button_ok, -1, -1),
        DIALOG_WELCOME_TRIAL(R.string.alert_title_myclubs_welcome_trial, R.string.alert_message_myclubs_welcome_trial, R.string.button_ok, -1, -1),
        DIALOG_BOOK_SUCCESS_DROPIN(R.string.alert_title_success_book_dropin, R.string.alert_message_success_book_dropin, R.string.button_ok, -1, -1),
        /**
         * The only entry filling all five slots, giving this dialog a neutral button in addition
         * to positive and negative ones.
         */
        DIALOG_VERIFICATION_REQUIRED(R.string.alert_title_verify_email, R.string.alert_message_verify_email, R.string.button_resend_verification, R.string.button_retry, R.string.button_profile),
        DIALOG_PAYMENT_INFO_MISSING(R.string.alert_title_payment_data_missing, R.string.alert_message_payment_data_missing, R.string.button_ok, -1, -1),
        DIALOG_TERMS_MISSING(R.string.alert_title_agreement_terms, R.string.alert_message_agreement_terms, R.string.button_ok, -1, -1),
        DIALOG_CONSENT_MISSING(R.string.alert_title_agreement_consents, R.string.alert_message_agreement_consents, R.string.button_ok, -1, -1),
        DIALOG_PRIVACY_MISSING(R.string.alert_title_agreement_privacy, R.string.alert_message_agreement_privacy, R.string.button_ok, -1, -1),
        DIALOG_PRIVACY_MISSING_LOGIN(R.string.alert_title_agreement_privacy, R.string.alert_message_agreement_privacy_login, R.string.button_ok, -1, -1),
        DIALOG_ERROR_FIRSTNAME(R.string.alert_title_missing_firstname, R.string.alert_message_missing_firstname, R.string.button_ok, -1, -1),
        DIALOG_ERROR_LASTNAME(R.string.alert_title_missing_lastname, R.string.alert_message_missing_lastname, R.string.button_ok, -1, -1),
        DIALOG_ERROR_GENDER(R.string.alert_title_missing_gender, R.string.alert_message_missing_gender, R.string.button_ok, -1, -1),
        DIALOG_ERROR_BIRTHDAY(R.string.alert_title_missing_birthday, R.string.alert_message_missing_birthday, R.string.button_ok, -1, -1),
        DIALOG_ERROR_ADDRESS(R.string.alert_title_missing_address, R.string.alert_message_missing_address, R.string.button_ok, -1, -1),
        DIALOG_ERROR_PROFFILE_PICTURE(R.string.alert_title_missing_image, R.string.alert_message_missing_image, R.string.button_ok, -1, -1),
        DIALOG_ERROR_INFO(R.string.alert_title_missing_info, R.string.alert_message_missing_info, R.string.button_ok, -1, -1),
        DIALOG_PASSWORD_RESETED(R.string.alert_title_reset_password, R.string.alert_message_reset_password, R.string.button_ok, -1, -1),
        DIALOG_SHARE_DROPIN(R.string.share_dropin_title, R.string.share_dropin_message, R.string.share_button, R.string.button_cancel, -1),
        DIALOG_SHARE_BOOKING(R.string.share_booking_title, R.string.share_booking_message, R.string.share_button, R.string.button_cancel, -1),
        DIALOG_NO_FAVORITE_PARTNERS(R.string.no_favorites_title, R.string.no_favorites_message, R.string.button_ok, -1, -1),
        DIALOG_REPORT_COMMENT(R.string.flag_comment_title, R.string.flag_comment_message, R.string.button_ok, R.string.button_cancel, -1),
        DIALOG_DELETE_COMMENT(R.string.delete_comment_title, R.string.delete_comment_message, R.string.button_ok, R.string.button_cancel, -1),
        DIALOG_PAYMNET_FAILED(R.string.alert_title_payment_failed, R.string.alert_message_payment_failure, R.string.button_ok, -1, -1),
        DIALOG_PAYMENT_UPDATE_SUCCESS(R.string.alert_title_payment_update, R.string.alert_message_payment_update, R.string.button_ok, -1, -1),
        DIALOG_ACTIVITY_BOOKED_OUT(R.string.alert_title_booking_booked_out, R.string.alert_message_booking_booked_out, R.string.button_ok, -1, -1),
        DIALOG_CHANGE_PRODUCT(R.string.alert_change_plan_title, R.string.alert_change_plan_message, R.string.button_ok, R.string.button_cancel, -1),
        DIALOG_VERIFY_EMAIL(R.string.verify_email_title, R.string.verify_email_message, R.string.button_ok, -1, -1),
        DIALOG_VERIFY_PHONE(R.string.verify_phone_title, R.string.verify_phone_message, R.string.button_ok, -1, -1),
        DIALOG_CAMERA_ACCESS(R.string.camera_permissions_title, R.string.camera_permissions_message, R.string.button_ok, -1, -1),
        DIALOG_CAMERA_ACCESS_FOR_PROFILE(R.string.alert_title_missing_image, R.string.camera_permissions_message, R.string.button_ok, -1, -1),
        DIALOG_WRONG_QR_CODE(R.string.invalid_qr_code_title, R.string.invalid_qr_code_message, R.string.button_ok, -1, -1),
        DIALOG_ENABLE_GOOGLE_FIT(R.string.add_to_fit_title, R.string.add_to_fit_message, R.string.button_yes, R.string.button_no, -1),
        DIALOG_CANCEL_PAUSE(R.string.membership_actions_delete_pause_title, R.string.membership_actions_delete_pause_message, R.string.button_delete_pause, R.string.button_no, -1),
        DIALOG_ERROR_MEMBERSHIP(R.string.membership_actions_failed_title, R.string.membership_actions_failed_message, R.string.button_ok, -1, -1),
        DIALOG_TRACKING_CONSENT(R.string.onboarding_permission_title_tracking, R.string.onboarding_permission_message_tracking, R.string.button_yes, R.string.button_no, -1),
        DIALOG_DELETE_ACCOUNT(R.string.help_delete_account, R.string.alert_message_delete_account, R.string.button_delete, R.string.button_cancel, -1),
        DIALOG_DELETE_ACCOUNT_CONFIRM(R.string.help_delete_account, R.string.alert_message_delete_account_confirm, R.string.button_ok, -1, -1),
        DIALOG_DELETE_ACCOUNT_FAILED(R.string.help_delete_account, R.string.alert_message_delete_account_failed, R.string.button_ok, -1, -1),
        DIALOG_SOCIAL_DISCONNECT_EMAIL(R.string.social_account_disconnect_success_title, R.string.social_account_disconnect_success_message, R.string.button_ok, -1, -1);

        /**
         * Fields hold raw resource ids or -1; the getters below read them by passing each to
         * resolveResource.
         */
        int mTitleStringRes;
        int mTextStringRes;
        int mPositiveButtonStringRes;
        int mNegativeButtonStringRes;
        int mNeutralButtonStringRes;

        AlertDialogCode(int titleStringRes, int messageStringRes, int positiveButtonStringRes, int negativeButtonStringRes, int neutralButtonStringRes) {
            mTitleStringRes = titleStringRes;
            mTextStringRes = messageStringRes;
            mPositiveButtonStringRes = positiveButtonStringRes;
            mNegativeButtonStringRes = negativeButtonStringRes;
            mNeutralButtonStringRes = neutralButtonStringRes;
        }

        public String getText(Context context) {
            return resolveResource(context, mTextStringRes);
        }

        public String getTitle(Context context) {
            return resolveResource(context, mTitleStringRes);
        }

        public String getPositiveButton(Context context) {
            return resolveResource(context, mPositiveButtonStringRes);
        }

        public String getNeutralButton(Context context) {
            return resolveResource(context, mNeutralButtonStringRes);
        }

        public String getNegativeButton(Context context) {
            return resolveResource(context, mNegativeButtonStringRes);
        }

        /**
         * Treats any id at or below zero as absent and returns null, which covers the -1 slots and
         * also 0; without the guard, getString(-1) would throw Resources.NotFoundException. For
         * example, DIALOG_BUTTONS_OK resolves only its positive button and returns null for the
         * other four.
         */
        private String resolveResource(Context context, int resId) {
            return resId <= 0 ? null : context.getString(resId);
        }
    }

    public enum FragmentButtonClick {
        BUTTON_CLICK_SELECTPLAN, BUTTON_CLICK_LOGGED, BUTTON_CLICK_REGISTERED, BUTTON_CLICK_FINDMORE, BUTTON_CLICK_UPLOADIMAGE
    }

    public enum ImagePickerEnum {
        FROM_CAMERA, FROM_GALLERY
    }
}
