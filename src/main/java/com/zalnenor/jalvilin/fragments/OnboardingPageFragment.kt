/*
 * Shows one onboarding page as either an image layout or a text layout, chosen from the page index
 * and mode that newInstance stores in the arguments. onViewCreated maps the index to one of three
 * layouts for the mode, inflates it into the matching container and hides the other container. For
 * text pages it then bolds fixed character ranges of known TextViews through applyBoldSpans and
 * makeBold, so those offsets depend on the strings held in the text layouts.
 */
package com.zalnenor.jalvilin.fragments

import android.graphics.Typeface
import android.os.Bundle
import android.text.SpannableString
import android.text.style.StyleSpan
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.zalnenor.jalvilin.R
import com.zalnenor.jalvilin.adapters.OnboardingPagerAdapter

class OnboardingPageFragment : Fragment(R.layout.fragment_onboarding_page) {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // requireArguments throws when no Bundle was set, such as the one newInstance builds.
        val position = requireArguments().getInt(ARG_PAGE)
        // A missing mode string falls back to TEXT; valueOf throws for a name that is not a Mode
        // constant.
        val modeName = requireArguments().getString(ARG_MODE) ?: OnboardingPagerAdapter.Mode.TEXT.name
        val mode = OnboardingPagerAdapter.Mode.valueOf(modeName)

        // Position 0 gives layout 1 and position 1 gives layout 2; any other value, including
        // negatives, gets layout 3.
        val imageLayoutRes = when (position + 1) {
            1 -> R.layout.onboarding_item_image_1
            2 -> R.layout.onboarding_item_image_2
            else -> R.layout.onboarding_item_image_3
        }

        // Text pages are numbered 4, 5 and 6
        val textLayoutRes = when (position + 4) {
            // Position 0 maps to 4 and position 1 to 5; every other position uses the third text
            // layout.
            4 -> R.layout.onboarding_item_text_1
            5 -> R.layout.onboarding_item_text_2
            else -> R.layout.onboarding_item_text_3
        }

        // Containers
        val imageContainer: FrameLayout = view.findViewById(R.id.onboarding_image_container)
        val textContainer: FrameLayout = view.findViewById(R.id.onboarding_text_container)

        when (mode) {
            OnboardingPagerAdapter.Mode.IMAGE -> {
                // Inflate image into image container, hide text container
                layoutInflater.inflate(imageLayoutRes, imageContainer, true)
                textContainer.visibility = View.GONE
            }
            OnboardingPagerAdapter.Mode.TEXT -> {
                // Inflate text into text container, hide image container
                layoutInflater.inflate(textLayoutRes, textContainer, true)
                imageContainer.visibility = View.GONE
                // The same position + 4 value picks the bold ranges, so position 3 gives 7, which
                // shows text layout 3 but matches no branch and bolds nothing.
                applyBoldSpans(position + 4, view)
            }
        }
    }

    /**
     * Missing views are skipped by the null-safe lookups; setSpan throws if a fixed offset such as
     * 31 or a fixed end such as 9 exceeds the text length.
     */
    private fun applyBoldSpans(textType: Int, root: View) {
        when (textType) {
            4 -> {
                // End is exclusive, so 0 to 9 bolds the first nine characters.
                root.findViewById<TextView>(R.id.onboarding_text_1_1)?.let { tv ->
                    makeBold(tv, 0, 9)
                }
                root.findViewById<TextView>(R.id.onboarding_text_1_2)?.let { tv ->
                    val start = 31
                    val end = tv.text.length
                    makeBold(tv, start, end)
                }
                root.findViewById<TextView>(R.id.onboarding_text_1_3)?.let { tv ->
                    val start = 14
                    val end = tv.text.length
                    makeBold(tv, start, end)
                }
            }
            5 -> {
                // Each view here is bolded from its own fixed offset to the end of its text.
                root.findViewById<TextView>(R.id.onboarding_text_2_1)?.let { tv ->
                    makeBold(tv, 4, tv.text.length)
                }
                root.findViewById<TextView>(R.id.onboarding_text_2_2)?.let { tv ->
                    makeBold(tv, 11, tv.text.length)
                }
                root.findViewById<TextView>(R.id.onboarding_text_2_3)?.let { tv ->
                    makeBold(tv, 22, tv.text.length)
                }
                root.findViewById<TextView>(R.id.onboarding_text_2_4)?.let { tv ->
                    makeBold(tv, 34, tv.text.length)
                }
                root.findViewById<TextView>(R.id.onboarding_text_2_5)?.let { tv ->
                    makeBold(tv, 15, tv.text.length)
                }
            }
            6 -> {
                // Bolds the first 11 characters; the next view is bolded from offset 31 to its
                // end.
                root.findViewById<TextView>(R.id.onboarding_text_3_1)?.let { tv ->
                    makeBold(tv, 0, 11)
                }
                root.findViewById<TextView>(R.id.onboarding_text_3_2)?.let { tv ->
                    makeBold(tv, 31, tv.text.length)
                }
            }
        }
    }

    /**
     * Wraps the current text in a SpannableString, adds a bold span over start until end, and
     * assigns it back to the view.
     */
    private fun makeBold(textView: TextView, start: Int, end: Int) {
        val spannable = SpannableString(textView.text)
        spannable.setSpan(StyleSpan(Typeface.BOLD), start, end, 0)
        textView.text = spannable
    }

    /**
     * Keys shared by newInstance when writing the arguments and by onViewCreated when reading
     * them.
     */
    companion object {
        private const val ARG_PAGE = "page"
        private const val ARG_MODE = "mode"

        /**
         * Stores the zero-based page index and the mode's enum name, which onViewCreated turns
         * back into a Mode with valueOf.
         */
        fun newInstance(page: Int, mode: OnboardingPagerAdapter.Mode): OnboardingPageFragment {
            return OnboardingPageFragment().apply {
                arguments = Bundle().apply {
                    putInt(ARG_PAGE, page)
                    putString(ARG_MODE, mode.name)
                }
            }
        }
    }
}
