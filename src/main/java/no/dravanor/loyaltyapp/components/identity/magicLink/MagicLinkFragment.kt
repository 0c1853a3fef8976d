/*
 * Shows the magic link screen and, when its primary button is tapped, posts a ContinueEvent
 * carrying MagicLinkAction.Continue on the injected EventBus. Views found by id are kept in a map
 * that is emptied in onDestroyView, because the fragment can outlive its view and must not hand
 * out views from an old one.
 */
package no.dravanor.loyaltyapp.components.identity.magicLink

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.fragment.app.Fragment
import javax.inject.Inject
import no.dravanor.loyaltyapp.components.identity.R
import no.dravanor.loyaltyapp.components.identity.dagger.HasComponent
import no.dravanor.loyaltyapp.components.identity.dagger.components.LoginComponent
import org.greenrobot.eventbus.EventBus

class MagicLinkFragment: Fragment() {

    private val views = mutableMapOf<Int, View?>()
    private var component: LoginComponent? = null

    @Inject
    lateinit var eventBus: EventBus

    private fun injectComponent() {
        // The hard cast throws if the host activity does not implement
        // HasComponent<LoginComponent>.
        component = (activity as HasComponent<LoginComponent>).loginComponent()
        component?.inject(this)
    }

    fun clearViews() {
        views.clear()
    }

    // Looks the view up once and keeps it for later calls.
    fun findCachedView(id: Int): View? {
        // A null result, when there is no view yet or no match for the id, is not stored, so a
        // later call tries again.
        var cached = views[id]
        if (cached == null) {
            cached = view?.findViewById<View>(id) ?: return null
            views[id] = cached
        }
        return cached
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        injectComponent()
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, parent: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.view_magic_link, parent, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearViews()
    }

    /**
     * The cast to Button throws if the layout has no view with id primary_button.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (findCachedView(R.id.primary_button) as Button).setOnClickListener {
            eventBus.post(ContinueEvent(MagicLinkAction.Continue))
        }
    }
}
