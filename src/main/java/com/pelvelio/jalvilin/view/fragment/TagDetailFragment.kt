/*
 * Shows one tag's screen: the tag name, a news list for the tag slug embedded as a child fragment,
 * and a button that toggles the tag as a favorite. The name and slug come from the fragment
 * arguments under PARAM_TAG_NAME and PARAM_TAG_SLUG. Without a slug no news list is added. Without
 * either value, the title, analytics screen and favorite button are left unset. Favorite state is
 * read from and written to FavoritesViewModel through a TagSimple built from the two values.
 */
package com.pelvelio.jalvilin.view.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.Fragment
import com.pelvelio.jalvilin.R
import com.pelvelio.jalvilin.model.TagSimple
import com.pelvelio.jalvilin.utils.analytics.AnalyticsManager
import com.pelvelio.jalvilin.utils.initBackButton
import com.pelvelio.jalvilin.viewmodel.FavoritesViewModel

class TagDetailFragment : Fragment() {

    companion object {
        const val PARAM_TAG_NAME = "tag_name"
        const val PARAM_TAG_SLUG = "tag_slug"
        private const val SCREEN_NAME = "Tag detail"
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Returns the existing view if there is one, which skips the child fragment setup below.
        if (view != null) return view

        arguments?.getString(PARAM_TAG_SLUG)?.let { tagSlug ->
            if (childFragmentManager.fragments.size == 0) {
                addNewsListFragment(tagSlug)
            }
        }

        return inflater.inflate(R.layout.fragment_tag_details, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (requireView().findViewById<View>(R.id.back) as? ImageButton)?.let { initBackButton(it) }
        loadTagDetails()
    }

    fun addNewsListFragment(tagSlug: String) {
        childFragmentManager
            .beginTransaction()
            .replace(R.id.fragmentContainer, NewsFragment.newInstance(tagSlug, true))
            .commit()
    }

    private fun loadTagDetails() {
        arguments?.getString(PARAM_TAG_NAME)?.let { tagName ->
            arguments?.getString(PARAM_TAG_SLUG)?.let { tagSlug ->
                requireView().findViewById<AppCompatTextView>(R.id.tagNameTextView).text = tagName

                val tagSimple = TagSimple()
                tagSimple.name = tagName
                tagSimple.slug = tagSlug

                // The screen is reported to analytics only when both the name and the slug
                // arguments are present.
                AnalyticsManager.setCurrentScreen(activity,
                    SCREEN_NAME
                )
                setFavoriteIcon(FavoritesViewModel.isMarkedAsFavorite(tagSimple))
                requireView().findViewById<ImageButton>(R.id.favoriteButton).setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        // Sets the icon to the opposite of the current favorite state before the
                        // toggle runs, so it shows the state being switched to.
                        setFavoriteIcon(!FavoritesViewModel.isMarkedAsFavorite(tagSimple))
                        context?.let { FavoritesViewModel.toggleTagAsFavorite(it, tagSimple) }
                    }
                })
            }
        }
    }

    /**
     * Uses a red star for a favorite and an outline star otherwise; it calls requireView, so the
     * view must exist.
     */
    fun setFavoriteIcon(isFavorite: Boolean) {
        requireView().findViewById<ImageButton>(R.id.favoriteButton).setImageResource(
            if (isFavorite) {
                R.drawable.ic_picto_estrella_rojo
            } else {
                R.drawable.ic_picto_estrella_outline
            }
        )
    }

}
