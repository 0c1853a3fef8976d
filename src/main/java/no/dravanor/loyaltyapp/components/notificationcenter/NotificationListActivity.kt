/*
 * Shows the paged notification list. The presenter, built from a NotificationComponent, feeds
 * pages through the NotificationListView callbacks, and the activity keeps every received row in
 * one list that the adapter reads. The loading flag, set by showLoading and cleared by
 * hideLoading, stops the last row's bind from requesting a page while one is already in flight.
 * The presenter must implement NotificationListActions, or the casts throw ClassCastException.
 */
package no.dravanor.loyaltyapp.components.notificationcenter

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import core.android.common.base.mvp.BaseMvpActivity
import no.dravanor.loyaltyapp.components.notificationcenter.api.model.NotificationModel
import no.dravanor.loyaltyapp.components.notificationcenter.di.NotificationModule
import no.dravanor.loyaltyapp.components.notificationcenter.di.component.DaggerNotificationComponentBuilder
import no.dravanor.loyaltyapp.components.notificationcenter.di.component.NotificationComponent
import no.dravanor.loyaltyapp.components.notificationcenter.di.module.ActivityModule

/**
 * Lists the notifications page by page: the next page loads when the last row shows, and a tap
 * opens the row's details.
 */
class NotificationListActivity : BaseMvpActivity(), NotificationListView {
    private var listComponent: NotificationComponent? = null
    private val notifications = mutableListOf<NotificationModel>()
    private val adapter = NotificationAdapter()
    /**
     * True between showLoading and hideLoading; read only by the adapter's last-row check.
     */
    private var loading = false

    /**
     * Reads listComponent with !!, so the component must exist before anything asks for the
     * presenter; onCreate therefore builds it before calling super.onCreate.
     */
    override fun createPresenter(): NotificationListPresenter = listComponent!!.listPresenter()

    override fun onCreate(savedInstanceState: Bundle?) {
        listComponent = DaggerNotificationComponentBuilder
            .builder()
            .notificationModule(NotificationModule.create(application))
            .activityModule(ActivityModule(this))
            .build()
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_notification_list)
        // After this setup the first page is requested explicitly, since an empty list binds no
        // last row to trigger it.
        findViewById<RecyclerView>(R.id.notification_list).also {
            it.layoutManager = LinearLayoutManager(this)
            it.addItemDecoration(ListSeparatorDecoration(this))
            it.adapter = adapter
        }
        (presenter as NotificationListActions).loadNextPage()
    }

    override fun showLoading() {
        loading = true
        findViewById<View>(R.id.notification_loading).visibility = View.VISIBLE
    }

    override fun hideLoading() {
        loading = false
        findViewById<View>(R.id.notification_loading).visibility = View.GONE
    }

    override fun addNotifications(notifications: List<NotificationModel>) {
        // Rows are appended after the existing ones: with 20 shown and 10 arriving, rows 20 to 29
        // are reported as inserted.
        val start = this.notifications.size
        this.notifications += notifications
        adapter.notifyItemRangeInserted(start, notifications.size)
    }

    override fun saveLatestNotificationTime(time: Long) {
        NotificationUpdates.saveLatestNotificationTime(this, time)
    }

    private inner class NotificationAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        override fun getItemCount(): Int = notifications.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
            object : RecyclerView.ViewHolder(
                LayoutInflater.from(parent.context).inflate(android.R.layout.simple_list_item_2, parent, false)
            ) {}

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val notification = notifications[position]
            holder.itemView.findViewById<TextView>(android.R.id.text1).text = notification.title
            holder.itemView.findViewById<TextView>(android.R.id.text2).text = notification.description
            // Each bind sets a new listener holding that row's model, which is passed as a
            // Serializable extra under "extra_notification".
            holder.itemView.setOnClickListener {
                startActivity(
                    Intent(this@NotificationListActivity, NotificationCenterDetailsActivity::class.java)
                        .putExtra("extra_notification", notification)
                )
            }
            // Binding the last row asks for the next page; rebinding it does nothing once
            // showLoading has set loading.
            if (position == notifications.size - 1 && !loading) {
                (presenter as NotificationListActions).loadNextPage()
            }
        }
    }
}
