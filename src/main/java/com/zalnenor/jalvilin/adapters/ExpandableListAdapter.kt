/*
 * Builds a side menu as an expandable list in which each Item in menues is a group and its items
 * are the group's children. At construction getSubmenues copies every group's items into a map
 * keyed by group name, and getChildrenCount and getChild read from that map. getGroupView picks
 * one of three layouts for each group: a divider for the name "[app_divider]", a title with an
 * expand arrow when icon is null, or a title with an icon and an optional alert badge. Group and
 * child views are inflated anew on every call, and convertView is not reused.
 */
package com.zalnenor.jalvilin.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseExpandableListAdapter

import androidx.core.content.res.ResourcesCompat

import com.zalnenor.jalvilin.R
import com.zalnenor.jalvilin.databinding.DividerBinding
import com.zalnenor.jalvilin.databinding.MenuSubtitleBinding
import com.zalnenor.jalvilin.databinding.MenuTitleBinding
import com.zalnenor.jalvilin.databinding.MenuTitleIconBinding
import com.zalnenor.jalvilin.helpers.URLHelper
import com.zalnenor.jalvilin.model.menu.Item
import com.bumptech.glide.Glide

import java.util.Locale

class ExpandableListAdapter(
    private val menues: List<Item>,
    private val context: Context,
    private val showAlertBadge: Boolean,
    private val sideMenuClick: SideMenuClick?
) : BaseExpandableListAdapter() {

    /**
     * Built once from menues, so later changes to the items arrays are not seen. Because it is
     * keyed by name, groups with the same name share one entry, and the last such group with
     * non-null items wins.
     */
    private var submenues: HashMap<String, List<Item>> = getSubmenues()

    /**
     * Example: group A with items [x, y] and group B with items null give {A: [x, y]}, and B gets
     * no entry.
     */
    private fun getSubmenues(): HashMap<String, List<Item>> {
        val map = HashMap<String, List<Item>>()
        if (menues.isNotEmpty()) {
            for (item in menues) {
                val itemsList: MutableList<Item> = ArrayList()
                if (item.items != null) {
                    for (sub in item.items?: emptyArray()) {
                        itemsList.add(sub)
                    }
                    map[item.name] = itemsList
                }
            }
        }
        return map
    }

    override fun getGroupCount(): Int {
        return menues.size
    }

    /**
     * Children are looked up by group name. getSubmenues creates an entry only for groups whose
     * items is non-null, and a group without an entry has no children.
     */
    override fun getChildrenCount(groupPosition: Int): Int {
        return submenues[menues[groupPosition].name]?.size ?: 0
    }

    override fun getGroup(groupPosition: Int): Any {
        return menues[groupPosition]
    }

    override fun getChild(groupPosition: Int, childPosition: Int): Any {
        // Only valid for a group that has an entry in submenues. ExpandableListView asks only for
        // child positions below getChildrenCount, and that count is 0 for a group without an
        // entry.
        return submenues[menues[groupPosition].name]!![childPosition]
    }

    override fun getGroupId(groupPosition: Int): Long {
        return groupPosition.toLong()
    }

    /**
     * Child ids are only unique within one group. Because hasStableIds returns false, the list
     * does not rely on them staying the same across data changes.
     */
    override fun getChildId(groupPosition: Int, childPosition: Int): Long {
        return childPosition.toLong()
    }

    override fun hasStableIds(): Boolean {
        return false
    }

    override fun getGroupView(
        groupPosition: Int,
        isExpanded: Boolean,
        convertView: View?,
        parent: ViewGroup
    ): View {
        val item = getGroup(groupPosition) as Item
        val layoutInflater =
            context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // The name is compared ignoring case, so "[APP_DIVIDER]" is also drawn as a divider. The
        // divider row has no click handling.
        if ("[app_divider]".equals(item.name, ignoreCase = true)) {
            val binding = DividerBinding.inflate(layoutInflater)
            return binding.root
        } else {
            if (item.icon == null) {
                val binding = MenuTitleBinding.inflate(layoutInflater)
                val view = binding.root
                binding.menuItemTitle.text = item.name
                // A group whose items is null has no children, so its arrow is hidden. An empty
                // items array still gets a map entry, and its arrow stays.
                if (item.items == null) {
                    binding.menuItemExpand.visibility = View.GONE
                }
                // The arrow points up when the group is expanded and down when it is collapsed.
                // When item.colored is set, the colored drawable is used in both cases.
                if (isExpanded) {
                    if (item.colored) {
                        binding.menuItemExpand
                            .setImageResource(R.drawable.ic_round_arrow_up_24_colored)
                    } else {
                        binding.menuItemExpand.setImageResource(R.drawable.ic_round_arrow_up_24)
                    }
                } else {
                    if (item.colored) {
                        binding.menuItemExpand.setImageResource(R.drawable.ic_round_arrow_down_24_colored)
                    } else {
                        binding.menuItemExpand.setImageResource(R.drawable.ic_round_arrow_down_24)
                    }
                }
                if (item.colored) {
                    binding.menuItemTitle.setTextColor(
                        context.resources
                            .getColor(R.color.main, context.theme)
                    )
                }
                // Only the title text view gets this listener. If sideMenuClick is null, the tap
                // does nothing.
                binding.menuItemTitle.setOnClickListener { sideMenuClick?.onSideMenuClick(item.slug) }
                return view
            } else {
                val binding = MenuTitleIconBinding.inflate(layoutInflater)
                val view = binding.root
                binding.menuItemTitle.text = item.name
                if (item.colored) {
                    binding.menuItemTitle.setTextColor(
                        context.resources
                            .getColor(R.color.main, context.theme)
                    )
                }
                if (item.icon != null) {
                    // Icons that start with http are loaded by Glide. Any other icon string has
                    // its placeholder brackets removed and is looked up as the name of a drawable
                    // resource in this app's package.
                    if (URLHelper.isStartsWithHttp(item.icon!!)) {
                        Glide.with(context).load(item.icon).into(binding.menuItemIcon)
                    } else {
                        binding.menuItemIcon.setImageDrawable(
                            ResourcesCompat.getDrawable(
                                context.resources,
                                context.resources
                                    .getIdentifier(
                                        URLHelper.removeBracketsFromPlaceholder(item.icon!!),
                                        "drawable", context.packageName
                                    ),
                                context.theme
                            )
                        )
                    }
                }
                // Locale.ROOT keeps the uppercase comparison independent of the device language.
                // The badge exists only in the icon layout, so a group with no icon never shows
                // it.
                if ("ALERTAS" == item.name.uppercase(Locale.ROOT) && showAlertBadge) {
                    binding.badge.visibility = View.VISIBLE
                }
                return view
            }
        }
    }

    override fun getChildView(
        groupPosition: Int, childPosition: Int, isLastChild: Boolean,
        convertView: View?, parent: ViewGroup
    ): View {
        val binding: MenuSubtitleBinding
        // Child rows show only the name and, when colored, the main color. They set no click
        // listener, and isChildSelectable returns true for every child.
        val item = getChild(groupPosition, childPosition) as Item
        val expandedListText = item.name
        val layoutInflater =
            context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        binding = MenuSubtitleBinding.inflate(layoutInflater)
        binding.menuItemSubtitle.text = expandedListText
        if (item.colored) {
            binding.menuItemSubtitle.setTextColor(
                context.resources
                    .getColor(R.color.main, context.theme)
            )
        }
        return binding.root
    }

    override fun isChildSelectable(groupPosition: Int, childPosition: Int): Boolean {
        return true
    }
}
