/*
 * Describes everything the rewards feature takes from its host: HTTP client, base URLs, session
 * and token handling, navigation factories, analytics, display options and locale. A caller gets a
 * builder from the shared factory, sets values through chained setters and calls build(), which
 * returns an immutable RewardsApiValue. builder() pre-sets the three values that may stay unset,
 * so only the rest must be supplied before build() succeeds.
 */
package no.dravanor.loyaltyapp.components.rewards;

import java.util.Locale;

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
 * Each accessor returns the value given to the builder for that name; RewardsApiValue stores them
 * and implements equality over all of them.
 */
public abstract class RewardsApi {

    public abstract MainNavigationActivityDelegateFactory mainNavigationActivityDelegateFactory();

    public abstract OkHttpClient okHttpClient();

    public abstract String apiBaseUrl();

    public abstract String slug();

    public abstract SessionProvider sessionProvider();

    public abstract String clientAuthorization();

    public abstract String userAgentHeaderValue();

    public abstract String translatorApiPublicToken();

    public abstract String translatorApiBaseUrl();

    public abstract RewardsLevelMode levelTypeConfig();

    public abstract RewardsSortField maximumPointsType();

    public abstract PostLogoutOperation postLogoutOperation();

    public abstract RefreshTokenDelegate refreshTokenDelegate();

    public abstract AuthenticationNavigatorFactory guestStateAuthenticationNavigatorFactory();

    /**
     * May be null; RewardsApiBuilder declares no setter for it, so a builder taken from
     * Factory.builder() keeps the null put in there.
     */
    public abstract AppCompatActivity submitReceiptsWebViewActivity();

    public abstract Analytics analytics();

    /**
     * Defaults to false when the caller never sets it.
     */
    public abstract boolean instantRewardUsage();

    /**
     * May be null, the value builder() starts with.
     */
    public abstract String expirationTimeFormat();

    public abstract Locale locale();

    /**
     * Each setter returns the builder so calls chain; build() throws IllegalStateException while
     * any required value is still unset.
     */
    public static abstract class RewardsApiBuilder {

        public abstract RewardsApi build();

        public abstract RewardsApiBuilder mainNavigationActivityDelegateFactory(MainNavigationActivityDelegateFactory mainNavigationActivityDelegateFactory);

        public abstract RewardsApiBuilder okHttpClient(OkHttpClient okHttpClient);

        public abstract RewardsApiBuilder apiBaseUrl(String apiBaseUrl);

        public abstract RewardsApiBuilder slug(String slug);

        public abstract RewardsApiBuilder sessionProvider(SessionProvider sessionProvider);

        public abstract RewardsApiBuilder clientAuthorization(String clientAuthorization);

        public abstract RewardsApiBuilder userAgentHeaderValue(String userAgentHeaderValue);

        public abstract RewardsApiBuilder translatorApiPublicToken(String translatorApiPublicToken);

        public abstract RewardsApiBuilder translatorApiBaseUrl(String translatorApiBaseUrl);

        public abstract RewardsApiBuilder levelTypeConfig(RewardsLevelMode levelTypeConfig);

        public abstract RewardsApiBuilder maximumPointsType(RewardsSortField maximumPointsType);

        public abstract RewardsApiBuilder postLogoutOperation(PostLogoutOperation postLogoutOperation);

        public abstract RewardsApiBuilder refreshTokenDelegate(RefreshTokenDelegate refreshTokenDelegate);

        public abstract RewardsApiBuilder guestStateAuthenticationNavigatorFactory(AuthenticationNavigatorFactory guestStateAuthenticationNavigatorFactory);

        public abstract RewardsApiBuilder analytics(Analytics analytics);

        public abstract RewardsApiBuilder instantRewardUsage(boolean instantRewardUsage);

        public abstract RewardsApiBuilder expirationTimeFormat(String expirationTimeFormat);

        public abstract RewardsApiBuilder locale(Locale locale);
    }

    /**
     * The single Factory instance, since the constructor below is private.
     */
    public static final Factory factory = new Factory();

    public static final class Factory {
        private Factory() {
        }

        /**
         * Each call returns a new builder, so two callers never share state.
         */
        public final RewardsApiBuilder builder() {
            RewardsApiValue.Builder builder = new RewardsApiValue.Builder();
            // These two calls leave the builder fields at null, their starting value, and build()
            // checks neither field.
            builder.submitReceiptsWebViewActivity(null);
            // The builder keeps this flag as a Boolean and build() treats null as missing, so
            // presetting false lets build() succeed when the caller never sets it.
            builder.instantRewardUsage(false);
            builder.expirationTimeFormat(null);
            return builder;
        }
    }
}
