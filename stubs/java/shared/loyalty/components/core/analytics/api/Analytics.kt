// Stand-in for the shared components' analytics type that a component's config carries.
package shared.loyalty.components.core.analytics.api

interface Analytics
