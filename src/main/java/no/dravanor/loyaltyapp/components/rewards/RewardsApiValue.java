/*
 * Holds the rewards configuration as an immutable value and builds it. The nested Builder gathers
 * values through setters that reject null at call time. Its build() confirms that every required
 * value was set before passing all nineteen to the private constructor. As a result, a built
 * instance holds non-null values everywhere except submitReceiptsWebViewActivity and
 * expirationTimeFormat. equals, hashCode and toString cover all nineteen values, and equals
 * compares through the RewardsApi accessors, so it can match other implementations too.
 */
package no.dravanor.loyaltyapp.components.rewards;

import java.util.Locale;
import java.util.Objects;

import no.dravanor.loyaltyapp.components.identity.session.AuthenticationNavigatorFactory;
import no.dravanor.loyaltyapp.components.identity.session.PostLogoutOperation;
import no.dravanor.loyaltyapp.components.identity.session.RefreshTokenDelegate;
import no.dravanor.loyaltyapp.components.identity.session.SessionProvider;
import no.dravanor.loyaltyapp.components.rewards.tools.RewardsLevelMode;
import no.dravanor.loyaltyapp.components.rewards.tools.RewardsSortField;
import okhttp3.OkHttpClient;

import androidx.appcompat.app.AppCompatActivity;

import shared.loyalty.components.core.analytics.api.Analytics;
import shared.loyalty.components.core.navigation.main.delegate.MainNavigationActivityDelegateFactory;

/**
 * Package-private with a private constructor; instances come from Builder.build().
 */
final class RewardsApiValue extends RewardsApi {

    /**
     * Nineteen values, one per RewardsApi accessor; all final, so a built instance never changes
     * its references after construction.
     */
    private final MainNavigationActivityDelegateFactory mainNavigationActivityDelegateFactory;
    private final OkHttpClient okHttpClient;
    private final String apiBaseUrl;
    private final String slug;
    private final SessionProvider sessionProvider;
    private final String clientAuthorization;
    private final String userAgentHeaderValue;
    private final String translatorApiPublicToken;
    private final String translatorApiBaseUrl;
    private final RewardsLevelMode levelTypeConfig;
    private final RewardsSortField maximumPointsType;
    private final PostLogoutOperation postLogoutOperation;
    private final RefreshTokenDelegate refreshTokenDelegate;
    private final AuthenticationNavigatorFactory guestStateAuthenticationNavigatorFactory;
    /**
     * One of two fields that may be null; equals and hashCode guard it with explicit null checks.
     */
    private final AppCompatActivity submitReceiptsWebViewActivity;
    private final Analytics analytics;
    /**
     * Primitive here while the builder keeps a Boolean; it is unboxed when build() calls the
     * constructor.
     */
    private final boolean instantRewardUsage;
    /**
     * The other field allowed to be null.
     */
    private final String expirationTimeFormat;
    private final Locale locale;

    /**
     * Private and called only from Builder.build(), which has already screened out nulls among the
     * required values, so no checks are repeated here.
     */
    private RewardsApiValue(MainNavigationActivityDelegateFactory mainNavigationActivityDelegateFactory,
            OkHttpClient okHttpClient, String apiBaseUrl, String slug, SessionProvider sessionProvider,
            String clientAuthorization, String userAgentHeaderValue, String translatorApiPublicToken,
            String translatorApiBaseUrl, RewardsLevelMode levelTypeConfig, RewardsSortField maximumPointsType,
            PostLogoutOperation postLogoutOperation, RefreshTokenDelegate refreshTokenDelegate,
            AuthenticationNavigatorFactory guestStateAuthenticationNavigatorFactory,
            AppCompatActivity submitReceiptsWebViewActivity, Analytics analytics,
            boolean instantRewardUsage, String expirationTimeFormat, Locale locale) {
        this.mainNavigationActivityDelegateFactory = mainNavigationActivityDelegateFactory;
        this.okHttpClient = okHttpClient;
        this.apiBaseUrl = apiBaseUrl;
        this.slug = slug;
        this.sessionProvider = sessionProvider;
        this.clientAuthorization = clientAuthorization;
        this.userAgentHeaderValue = userAgentHeaderValue;
        this.translatorApiPublicToken = translatorApiPublicToken;
        this.translatorApiBaseUrl = translatorApiBaseUrl;
        this.levelTypeConfig = levelTypeConfig;
        this.maximumPointsType = maximumPointsType;
        this.postLogoutOperation = postLogoutOperation;
        this.refreshTokenDelegate = refreshTokenDelegate;
        this.guestStateAuthenticationNavigatorFactory = guestStateAuthenticationNavigatorFactory;
        this.submitReceiptsWebViewActivity = submitReceiptsWebViewActivity;
        this.analytics = analytics;
        this.instantRewardUsage = instantRewardUsage;
        this.expirationTimeFormat = expirationTimeFormat;
        this.locale = locale;
    }

    /**
     * Accessors hand back the stored references directly; the objects they point to are not
     * copied.
     */
    @Override
    public MainNavigationActivityDelegateFactory mainNavigationActivityDelegateFactory() {
        return mainNavigationActivityDelegateFactory;
    }

    @Override
    public OkHttpClient okHttpClient() {
        return okHttpClient;
    }

    @Override
    public String apiBaseUrl() {
        return apiBaseUrl;
    }

    @Override
    public String slug() {
        return slug;
    }

    @Override
    public SessionProvider sessionProvider() {
        return sessionProvider;
    }

    @Override
    public String clientAuthorization() {
        return clientAuthorization;
    }

    @Override
    public String userAgentHeaderValue() {
        return userAgentHeaderValue;
    }

    @Override
    public String translatorApiPublicToken() {
        return translatorApiPublicToken;
    }

    @Override
    public String translatorApiBaseUrl() {
        return translatorApiBaseUrl;
    }

    @Override
    public RewardsLevelMode levelTypeConfig() {
        return levelTypeConfig;
    }

    @Override
    public RewardsSortField maximumPointsType() {
        return maximumPointsType;
    }

    @Override
    public PostLogoutOperation postLogoutOperation() {
        return postLogoutOperation;
    }

    @Override
    public RefreshTokenDelegate refreshTokenDelegate() {
        return refreshTokenDelegate;
    }

    @Override
    public AuthenticationNavigatorFactory guestStateAuthenticationNavigatorFactory() {
        return guestStateAuthenticationNavigatorFactory;
    }

    /**
     * Can return null, unlike the required accessors.
     */
    @Override
    public AppCompatActivity submitReceiptsWebViewActivity() {
        return submitReceiptsWebViewActivity;
    }

    @Override
    public Analytics analytics() {
        return analytics;
    }

    @Override
    public boolean instantRewardUsage() {
        return instantRewardUsage;
    }

    /**
     * Can return null as well.
     */
    @Override
    public String expirationTimeFormat() {
        return expirationTimeFormat;
    }

    @Override
    public Locale locale() {
        return locale;
    }

    /**
     * Equal when every accessor of the other RewardsApi returns an equal value, so another
     * implementation of RewardsApi holding the same values compares equal to this one.
     */
    @Override
    public boolean equals(Object other) {
        // Identity shortcut that skips all nineteen comparisons.
        if (other == this) {
            return true;
        }
        // Also false for null, since instanceof rejects it.
        if (other instanceof RewardsApi) {
            RewardsApi that = (RewardsApi) other;
            // Required fields call equals directly because the builder guarantees they are
            // non-null. The two nullable fields use a null-aware ternary, and the boolean uses ==.
            // The && chain stops at the first difference. For example, two values that differ only
            // in instantRewardUsage fail at the == test after sixteen equality checks have passed.
            return mainNavigationActivityDelegateFactory.equals(that.mainNavigationActivityDelegateFactory())
                    && okHttpClient.equals(that.okHttpClient())
                    && apiBaseUrl.equals(that.apiBaseUrl())
                    && slug.equals(that.slug())
                    && sessionProvider.equals(that.sessionProvider())
                    && clientAuthorization.equals(that.clientAuthorization())
                    && userAgentHeaderValue.equals(that.userAgentHeaderValue())
                    && translatorApiPublicToken.equals(that.translatorApiPublicToken())
                    && translatorApiBaseUrl.equals(that.translatorApiBaseUrl())
                    && levelTypeConfig.equals(that.levelTypeConfig())
                    && maximumPointsType.equals(that.maximumPointsType())
                    && postLogoutOperation.equals(that.postLogoutOperation())
                    && refreshTokenDelegate.equals(that.refreshTokenDelegate())
                    && guestStateAuthenticationNavigatorFactory.equals(that.guestStateAuthenticationNavigatorFactory())
                    && (submitReceiptsWebViewActivity == null
                            ? that.submitReceiptsWebViewActivity() == null
                            : submitReceiptsWebViewActivity.equals(that.submitReceiptsWebViewActivity()))
                    && analytics.equals(that.analytics())
                    && instantRewardUsage == that.instantRewardUsage()
                    && (expirationTimeFormat == null
                            ? that.expirationTimeFormat() == null
                            : expirationTimeFormat.equals(that.expirationTimeFormat()))
                    && locale.equals(that.locale());
        }
        // Reached for null and for objects that are not a RewardsApi.
        return false;
    }

    /**
     * Combines fields in the same order equals compares them, so two equal instances of this class
     * produce the same hash.
     */
    @Override
    public int hashCode() {
        // Seed and multiplier are both 1000003, and each step XORs in a field hash and then
        // multiplies, with int overflow wrapping silently. Example: 1000003 times 1000003 is
        // 1000006000009, which wraps to -721379959. So if the first field's hash were 0, h would
        // hold -721379959 before the second XOR.
        int h = 1000003;
        // One step in isolation: with h at 1000003 and a field hash of 3, XOR gives 1000000,
        // because both numbers end in binary 11.
        h ^= mainNavigationActivityDelegateFactory.hashCode();
        h *= 1000003;
        h ^= okHttpClient.hashCode();
        h *= 1000003;
        h ^= apiBaseUrl.hashCode();
        h *= 1000003;
        h ^= slug.hashCode();
        h *= 1000003;
        h ^= sessionProvider.hashCode();
        h *= 1000003;
        h ^= clientAuthorization.hashCode();
        h *= 1000003;
        h ^= userAgentHeaderValue.hashCode();
        h *= 1000003;
        h ^= translatorApiPublicToken.hashCode();
        h *= 1000003;
        h ^= translatorApiBaseUrl.hashCode();
        h *= 1000003;
        h ^= levelTypeConfig.hashCode();
        h *= 1000003;
        h ^= maximumPointsType.hashCode();
        h *= 1000003;
        h ^= postLogoutOperation.hashCode();
        h *= 1000003;
        h ^= refreshTokenDelegate.hashCode();
        h *= 1000003;
        h ^= guestStateAuthenticationNavigatorFactory.hashCode();
        h *= 1000003;
        // A null field contributes 0, matching the null-aware comparison in equals.
        h ^= (submitReceiptsWebViewActivity == null) ? 0 : submitReceiptsWebViewActivity.hashCode();
        h *= 1000003;
        h ^= analytics.hashCode();
        h *= 1000003;
        // 1231 and 1237 are the values Boolean.hashCode uses for true and false.
        h ^= instantRewardUsage ? 1231 : 1237;
        h *= 1000003;
        // Same null handling as submitReceiptsWebViewActivity.
        h ^= (expirationTimeFormat == null) ? 0 : expirationTimeFormat.hashCode();
        h *= 1000003;
        // The last field is XORed in without a trailing multiply.
        h ^= locale.hashCode();
        return h;
    }

    /**
     * Lists every field in declaration order after the literal prefix Config{; string
     * concatenation prints the nullable fields as the word null.
     */
    @Override
    public String toString() {
        return "Config{mainNavigationActivityDelegateFactory=" + mainNavigationActivityDelegateFactory
                + ", okHttpClient=" + okHttpClient + ", apiBaseUrl=" + apiBaseUrl
                + ", slug=" + slug + ", sessionProvider=" + sessionProvider
                + ", clientAuthorization=" + clientAuthorization + ", userAgentHeaderValue=" + userAgentHeaderValue
                + ", translatorApiPublicToken=" + translatorApiPublicToken
                + ", translatorApiBaseUrl=" + translatorApiBaseUrl + ", levelTypeConfig=" + levelTypeConfig
                + ", maximumPointsType=" + maximumPointsType + ", postLogoutOperation=" + postLogoutOperation
                + ", refreshTokenDelegate=" + refreshTokenDelegate
                + ", guestStateAuthenticationNavigatorFactory=" + guestStateAuthenticationNavigatorFactory
                + ", submitReceiptsWebViewActivity=" + submitReceiptsWebViewActivity
                + ", analytics=" + analytics + ", instantRewardUsage=" + instantRewardUsage
                + ", expirationTimeFormat=" + expirationTimeFormat + ", locale=" + locale
                + "}";
    }

    /**
     * Collects values one at a time, with every field null until its setter runs. build() may be
     * called more than once, each time producing a separate value from the current state. Calling
     * it does not reset the builder.
     */
    static final class Builder extends RewardsApi.RewardsApiBuilder {
        private MainNavigationActivityDelegateFactory mainNavigationActivityDelegateFactory;
        private OkHttpClient okHttpClient;
        private String apiBaseUrl;
        private String slug;
        private SessionProvider sessionProvider;
        private String clientAuthorization;
        private String userAgentHeaderValue;
        private String translatorApiPublicToken;
        private String translatorApiBaseUrl;
        private RewardsLevelMode levelTypeConfig;
        private RewardsSortField maximumPointsType;
        private PostLogoutOperation postLogoutOperation;
        private RefreshTokenDelegate refreshTokenDelegate;
        private AuthenticationNavigatorFactory guestStateAuthenticationNavigatorFactory;
        private AppCompatActivity submitReceiptsWebViewActivity;
        private Analytics analytics;
        /**
         * Boxed so an unset flag stays null and build() can report it, which a primitive false
         * could not distinguish from a deliberate false.
         */
        private Boolean instantRewardUsage;
        private String expirationTimeFormat;
        private Locale locale;

        /**
         * Appends the name of each unset required value to one string, in field order, then throws
         * once with the full list. Example: if only slug and locale are unset, missing becomes '
         * slug locale' and the message reads 'Missing required properties: slug locale'.
         */
        @Override
        public RewardsApi build() {
            // Each name is added with a leading space, which separates it from the colon in the
            // final message.
            String missing = "";
            if (mainNavigationActivityDelegateFactory == null) {
                missing = missing + " mainNavigationActivityDelegateFactory";
            }
            if (okHttpClient == null) {
                missing = missing + " okHttpClient";
            }
            if (apiBaseUrl == null) {
                missing = missing + " apiBaseUrl";
            }
            if (slug == null) {
                missing = missing + " slug";
            }
            if (sessionProvider == null) {
                missing = missing + " sessionProvider";
            }
            if (clientAuthorization == null) {
                missing = missing + " clientAuthorization";
            }
            if (userAgentHeaderValue == null) {
                missing = missing + " userAgentHeaderValue";
            }
            if (translatorApiPublicToken == null) {
                missing = missing + " translatorApiPublicToken";
            }
            if (translatorApiBaseUrl == null) {
                missing = missing + " translatorApiBaseUrl";
            }
            if (levelTypeConfig == null) {
                missing = missing + " levelTypeConfig";
            }
            if (maximumPointsType == null) {
                missing = missing + " maximumPointsType";
            }
            if (postLogoutOperation == null) {
                missing = missing + " postLogoutOperation";
            }
            if (refreshTokenDelegate == null) {
                missing = missing + " refreshTokenDelegate";
            }
            if (guestStateAuthenticationNavigatorFactory == null) {
                missing = missing + " guestStateAuthenticationNavigatorFactory";
            }
            if (analytics == null) {
                missing = missing + " analytics";
            }
            // The boolean is checked through its boxed field. submitReceiptsWebViewActivity and
            // expirationTimeFormat have no check in this method, so they may stay null.
            if (instantRewardUsage == null) {
                missing = missing + " instantRewardUsage";
            }
            if (locale == null) {
                missing = missing + " locale";
            }
            // Any appended name means at least one required value was never set.
            if (!missing.isEmpty()) {
                // IllegalStateException reports incomplete builder state, while the setters report
                // bad arguments themselves with NullPointerException.
                throw new IllegalStateException("Missing required properties:" + missing);
            }
            // Argument order must match the constructor's parameter list, and several neighbours
            // share the String type, so a swapped pair would still compile. instantRewardUsage
            // unboxes here, which cannot throw because the check above confirmed it is non-null.
            return new RewardsApiValue(mainNavigationActivityDelegateFactory, okHttpClient, apiBaseUrl, slug,
                    sessionProvider, clientAuthorization, userAgentHeaderValue, translatorApiPublicToken,
                    translatorApiBaseUrl, levelTypeConfig, maximumPointsType, postLogoutOperation,
                    refreshTokenDelegate, guestStateAuthenticationNavigatorFactory, submitReceiptsWebViewActivity,
                    analytics, instantRewardUsage, expirationTimeFormat, locale);
        }

        /**
         * Each setter stores one value and returns this. The required ones call
         * Objects.requireNonNull first, so a null fails at once with a NullPointerException naming
         * the property, for example Null analytics, instead of surfacing later in build().
         */
        @Override
        public RewardsApi.RewardsApiBuilder analytics(Analytics analytics) {
            Objects.requireNonNull(analytics, "Null analytics");
            this.analytics = analytics;
            return this;
        }

        @Override
        public RewardsApi.RewardsApiBuilder apiBaseUrl(String apiBaseUrl) {
            Objects.requireNonNull(apiBaseUrl, "Null apiBaseUrl");
            this.apiBaseUrl = apiBaseUrl;
            return this;
        }

        @Override
        public RewardsApi.RewardsApiBuilder clientAuthorization(String clientAuthorization) {
            Objects.requireNonNull(clientAuthorization, "Null clientAuthorization");
            this.clientAuthorization = clientAuthorization;
            return this;
        }

        /**
         * No null check: null is accepted here and clears any earlier format.
         */
        @Override
        public RewardsApi.RewardsApiBuilder expirationTimeFormat(String expirationTimeFormat) {
            this.expirationTimeFormat = expirationTimeFormat;
            return this;
        }

        @Override
        public RewardsApi.RewardsApiBuilder guestStateAuthenticationNavigatorFactory(
                AuthenticationNavigatorFactory guestStateAuthenticationNavigatorFactory) {
            Objects.requireNonNull(guestStateAuthenticationNavigatorFactory,
                    "Null guestStateAuthenticationNavigatorFactory");
            this.guestStateAuthenticationNavigatorFactory = guestStateAuthenticationNavigatorFactory;
            return this;
        }

        /**
         * Autoboxes the primitive, so after any call the field is non-null and build() accepts it.
         */
        @Override
        public RewardsApi.RewardsApiBuilder instantRewardUsage(boolean instantRewardUsage) {
            this.instantRewardUsage = instantRewardUsage;
            return this;
        }

        /**
         * Calling a setter again replaces the earlier value; the builder keeps no history.
         */
        @Override
        public RewardsApi.RewardsApiBuilder levelTypeConfig(RewardsLevelMode levelTypeConfig) {
            Objects.requireNonNull(levelTypeConfig, "Null levelTypeConfig");
            this.levelTypeConfig = levelTypeConfig;
            return this;
        }

        @Override
        public RewardsApi.RewardsApiBuilder locale(Locale locale) {
            Objects.requireNonNull(locale, "Null locale");
            this.locale = locale;
            return this;
        }

        @Override
        public RewardsApi.RewardsApiBuilder mainNavigationActivityDelegateFactory(
                MainNavigationActivityDelegateFactory mainNavigationActivityDelegateFactory) {
            Objects.requireNonNull(mainNavigationActivityDelegateFactory,
                    "Null mainNavigationActivityDelegateFactory");
            this.mainNavigationActivityDelegateFactory = mainNavigationActivityDelegateFactory;
            return this;
        }

        @Override
        public RewardsApi.RewardsApiBuilder maximumPointsType(RewardsSortField maximumPointsType) {
            Objects.requireNonNull(maximumPointsType, "Null maximumPointsType");
            this.maximumPointsType = maximumPointsType;
            return this;
        }

        @Override
        public RewardsApi.RewardsApiBuilder okHttpClient(OkHttpClient okHttpClient) {
            Objects.requireNonNull(okHttpClient, "Null okHttpClient");
            this.okHttpClient = okHttpClient;
            return this;
        }

        @Override
        public RewardsApi.RewardsApiBuilder postLogoutOperation(PostLogoutOperation postLogoutOperation) {
            // Delegate and factory setters store the reference itself, so the built value shares
            // that object with the caller.
            Objects.requireNonNull(postLogoutOperation, "Null postLogoutOperation");
            this.postLogoutOperation = postLogoutOperation;
            return this;
        }

        @Override
        public RewardsApi.RewardsApiBuilder refreshTokenDelegate(RefreshTokenDelegate refreshTokenDelegate) {
            Objects.requireNonNull(refreshTokenDelegate, "Null refreshTokenDelegate");
            this.refreshTokenDelegate = refreshTokenDelegate;
            return this;
        }

        @Override
        public RewardsApi.RewardsApiBuilder sessionProvider(SessionProvider sessionProvider) {
            Objects.requireNonNull(sessionProvider, "Null sessionProvider");
            this.sessionProvider = sessionProvider;
            return this;
        }

        @Override
        public RewardsApi.RewardsApiBuilder slug(String slug) {
            Objects.requireNonNull(slug, "Null slug");
            this.slug = slug;
            return this;
        }

        @Override
        public RewardsApi.RewardsApiBuilder translatorApiBaseUrl(String translatorApiBaseUrl) {
            // URL and token strings are stored as given; no format check happens here or in
            // build().
            Objects.requireNonNull(translatorApiBaseUrl, "Null translatorApiBaseUrl");
            this.translatorApiBaseUrl = translatorApiBaseUrl;
            return this;
        }

        @Override
        public RewardsApi.RewardsApiBuilder translatorApiPublicToken(String translatorApiPublicToken) {
            Objects.requireNonNull(translatorApiPublicToken, "Null translatorApiPublicToken");
            this.translatorApiPublicToken = translatorApiPublicToken;
            return this;
        }

        @Override
        public RewardsApi.RewardsApiBuilder userAgentHeaderValue(String userAgentHeaderValue) {
            Objects.requireNonNull(userAgentHeaderValue, "Null userAgentHeaderValue");
            this.userAgentHeaderValue = userAgentHeaderValue;
            return this;
        }

        public RewardsApi.RewardsApiBuilder submitReceiptsWebViewActivity(
                AppCompatActivity submitReceiptsWebViewActivity) {
            this.submitReceiptsWebViewActivity = submitReceiptsWebViewActivity;
            return this;
        }
    }
}
