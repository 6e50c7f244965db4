/*
 * Shows one onboarding page chosen by the integer "type" argument, which must be set before the
 * fragment is created, as both pager adapters do. onCreateView maps types 1–6 to six layouts.
 * onViewCreated then bolds fixed character ranges in the text views of types 4–6, and types 1–3
 * get no extra styling. The offsets depend on the strings in those layouts, so changing a string
 * means rechecking its offset.
 */
package com.zalnenor.jalvilin.fragments

import android.graphics.Typeface
import android.os.Bundle
import android.text.SpannableString
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.zalnenor.jalvilin.R

class OnboardingItemFragment : Fragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // takeIf makes type null instead of getInt's default 0 when the key is missing.
        val type = arguments?.takeIf { it.containsKey("type") }?.let { it.getInt("type") }

        // Types 1–3 are the image layouts and 4–6 the text layouts, matching the ranges the two
        // adapters pass.
        val layoutResId = when (type) {
            1 -> R.layout.onboarding_item_image_1
            2 -> R.layout.onboarding_item_image_2
            3 -> R.layout.onboarding_item_image_3
            4 -> R.layout.onboarding_item_text_1
            5 -> R.layout.onboarding_item_text_2
            6 -> R.layout.onboarding_item_text_3
            else -> -1
        }

        // attachToRoot is false because the fragment framework attaches the returned view to the
        // container itself.
        return inflater.inflate(layoutResId, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Reads type the same way as onCreateView; only 4, 5 and 6 get styling, and any other
        // value leaves the view as inflated.
        arguments?.takeIf { it.containsKey("type") }?.let { it.getInt("type") }?.let { type ->
            when (type) {
                4 -> {
                    val textView1 = view.findViewById<TextView>(R.id.onboarding_text_1_1)
                    // Wraps the layout's text in a SpannableString so a StyleSpan can be attached,
                    // then assigns it back in place of the plain text.
                    val spannableString1 = SpannableString(textView1.text)
                    // Bolds characters 0–8, since end index 9 is exclusive; the text must be at
                    // least 9 characters long or setSpan throws.
                    spannableString1.setSpan(
                        StyleSpan(Typeface.BOLD),
                        0,
                        9,
                        0
                    )
                    textView1.text = spannableString1

                    val textView2 = view.findViewById<TextView>(R.id.onboarding_text_1_2)
                    val spannableString2 = SpannableString(textView2.text)
                    // Bolds from offset 31 to the end; a 40-character string would get its last 9
                    // characters bold, and the start must not exceed the length.
                    spannableString2.setSpan(
                        StyleSpan(Typeface.BOLD),
                        31,
                        spannableString2.length,
                        0
                    )
                    textView2.text = spannableString2

                    val textView3 = view.findViewById<TextView>(R.id.onboarding_text_1_3)
                    val spannableString3 = SpannableString(textView3.text)
                    // Same start-to-end pattern, here from offset 14.
                    spannableString3.setSpan(
                        StyleSpan(Typeface.BOLD),
                        14,
                        spannableString3.length,
                        0
                    )
                    textView3.text = spannableString3
                }

                // Five text views, each bolded from its own fixed offset to the end of its text.
                5 -> {
                    val textView1 = view.findViewById<TextView>(R.id.onboarding_text_2_1)
                    val spannableString1 = SpannableString(textView1.text)
                    // Starting at 4 leaves characters 0–3 in normal weight.
                    spannableString1.setSpan(
                        StyleSpan(Typeface.BOLD),
                        4,
                        spannableString1.length,
                        0
                    )
                    textView1.text = spannableString1

                    val textView2 = view.findViewById<TextView>(R.id.onboarding_text_2_2)
                    val spannableString2 = SpannableString(textView2.text)
                    spannableString2.setSpan(
                        StyleSpan(Typeface.BOLD),
                        11,
                        spannableString2.length,
                        0
                    )
                    textView2.text = spannableString2

                    val textView3 = view.findViewById<TextView>(R.id.onboarding_text_2_3)
                    val spannableString3 = SpannableString(textView3.text)
                    spannableString3.setSpan(
                        StyleSpan(Typeface.BOLD),
                        22,
                        spannableString3.length,
                        0
                    )
                    textView3.text = spannableString3

                    val textView4 = view.findViewById<TextView>(R.id.onboarding_text_2_4)
                    val spannableString4 = SpannableString(textView4.text)
                    spannableString4.setSpan(
                        StyleSpan(Typeface.BOLD),
                        34,
                        spannableString4.length,
                        0
                    )
                    textView4.text = spannableString4

                    val textView5 = view.findViewById<TextView>(R.id.onboarding_text_2_5)
                    val spannableString5 = SpannableString(textView5.text)
                    spannableString5.setSpan(
                        StyleSpan(Typeface.BOLD),
                        15,
                        spannableString5.length,
                        0
                    )
                    textView5.text = spannableString5
                }

                // Type 6 bolds a leading range in the first view and a trailing range in the
                // second.
                6 -> {
                    val textView1 = view.findViewById<TextView>(R.id.onboarding_text_3_1)
                    val spannableString1 = SpannableString(textView1.text)
                    // Characters 0–10 become bold; end 11 is exclusive.
                    spannableString1.setSpan(
                        StyleSpan(Typeface.BOLD),
                        0,
                        11,
                        0
                    )
                    textView1.text = spannableString1

                    val textView2 = view.findViewById<TextView>(R.id.onboarding_text_3_2)
                    val spannableString2 = SpannableString(textView2.text)
                    // Bolds from offset 31 to the end, the same start used for the second view of
                    // type 4.
                    spannableString2.setSpan(
                        StyleSpan(Typeface.BOLD),
                        31,
                        spannableString2.length,
                        0
                    )
                    textView2.text = spannableString2
                }
            }
        }
    }
}
