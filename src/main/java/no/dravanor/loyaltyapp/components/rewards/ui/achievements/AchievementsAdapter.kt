/*
 * Binds one plain TextView per counted rule, looking up the rule's title in the info list each
 * time a row is bound.
 */
package no.dravanor.loyaltyapp.components.rewards.ui.achievements

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import no.dravanor.loyaltyapp.components.rewards.api.rro.AchievementByTypeRRO
import no.dravanor.loyaltyapp.components.rewards.api.rro.RewardAchievementInfoRRO

/**
 * One cell per rule: the rule's achievement title and how many the member holds.
 */
class AchievementsAdapter(
    private val achievementsByRule: List<AchievementByTypeRRO>,
    private val achievementsInfo: List<RewardAchievementInfoRRO>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Rows follow the counts list only, so info entries without a count never appear.
     */
    override fun getItemCount(): Int = achievementsByRule.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        object : RecyclerView.ViewHolder(TextView(parent.context).apply { setPadding(16, 16, 16, 16) }) {}

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val achievement = achievementsByRule[position]
        // The first matching info wins. With no match the raw rule shows instead, so rule "r1"
        // with count 3 and no info reads "r1 ×3".
        val title = achievementsInfo.firstOrNull { it.rule == achievement.rule }?.title ?: achievement.rule
        (holder.itemView as TextView).text = "$title ×${achievement.count}"
    }
}
