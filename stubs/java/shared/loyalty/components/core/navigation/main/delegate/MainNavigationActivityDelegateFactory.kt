// Stand-in for the shared components' main navigation (host app code): a config value only.
package shared.loyalty.components.core.navigation.main.delegate

open class MainNavigationActivityDelegateFactory
