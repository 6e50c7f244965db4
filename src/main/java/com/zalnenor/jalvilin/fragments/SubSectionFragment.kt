/*
 * Shows a row of chips, one per entry parsed from a JSON argument, above a child container that
 * hosts a WebViewFragment. On view creation it first loads "navigation_url" into the container
 * when that URL is non-empty, then parses "key_subsections" and builds the chips. Every page load,
 * from the arguments or a chip click, goes through executeWebViewFragmentTransaction, which adds
 * the child fragment once and replaces it afterwards. navigationUrl and isFragmentAdded are shared
 * between the argument handling and the chip listeners.
 */
package com.zalnenor.jalvilin.fragments

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.zalnenor.jalvilin.R
import com.zalnenor.jalvilin.activities.MainActivity
import com.zalnenor.jalvilin.databinding.ChipSubsectionBinding
import com.zalnenor.jalvilin.databinding.FragmentSubsectionBinding
import com.zalnenor.jalvilin.model.SubSectionChip
import com.google.android.material.chip.Chip
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

class SubSectionFragment : Fragment() {
    companion object {
        const val TAG: String = "SubSectionFragment"
    }

    /**
     * Assigned only when "key_subsections" is present, and prepareSubSections runs only after that
     * assignment.
     */
    private lateinit var subSections: List<SubSectionChip>
    /**
     * Stays empty when no base URL was passed; unchecking a chip then loads this empty value.
     */
    private var navigationUrl = ""
    private var context: Context? = null
    private lateinit var binding: FragmentSubsectionBinding
    /**
     * Set after the first add so that later loads replace the child fragment instead of stacking
     * another one.
     */
    private var isFragmentAdded = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentSubsectionBinding.inflate(inflater, container, false)
        return binding.root
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        context = if (activity != null && isAdded) {
            requireContext()
        } else {
            MainActivity()
        }

        if (arguments != null) {
            if (requireArguments().containsKey("navigation_url")) {
                navigationUrl = requireArguments().getString("navigation_url", "")
               // An empty URL skips the initial load, so the container stays empty until a chip is
               // checked.
               if(navigationUrl != ""){
                   val args = Bundle()
                   args.putString("navigation_url", navigationUrl)
                   executeWebViewFragmentTransaction(args)
               }
            }

            if (requireArguments().containsKey("key_subsections")) {
                val gson = Gson()
                val json = requireArguments().getString("key_subsections", "")
                // A TypeToken keeps the List element type, which would otherwise be erased at
                // runtime.
                val type = object : TypeToken<List<SubSectionChip>>() {}.type
                subSections = gson.fromJson(json, type)
                prepareSubSections()
            }
        }
    }


    private fun prepareSubSections() {
        for (subsection in subSections) {
            val chipBinding = ChipSubsectionBinding.inflate(layoutInflater)
            chipBinding.chip.text = subsection.name
            // Al seleccionar el chip se carga su URL; al deseleccionarlo se vuelve a la URL de navegación
            chipBinding.chip.setOnClickListener { it: View ->
                val newChip = it as Chip
                val args = Bundle()
                // For example, checking a chip whose url is A loads A, and unchecking it loads
                // navigationUrl again.
                args.putString("navigation_url", if (newChip.isChecked ) subsection.url else navigationUrl)
                executeWebViewFragmentTransaction(args)
            }
            val chip = chipBinding.chip
            // Gives each inflated chip its own id, since all of them come from the same layout.
            chip.id = View.generateViewId()
            // A view can have only one parent, so the chip is detached from its inflated parent
            // before being added to the row.
            if (chip.parent != null) {
                (chip.parent as ViewGroup).removeView(chip)
            }
            binding.subsections.addView(chip)
        }
    }


    private fun executeWebViewFragmentTransaction(args: Bundle) {
        // Adds only when nothing has been added yet and the container holds no fragment.
        if(!isFragmentAdded && childFragmentManager.findFragmentById(binding.subsectionFragmentContainer.id) == null){
            childFragmentManager.beginTransaction()
                .setReorderingAllowed(true)
                .setCustomAnimations(R.anim.fade_in, R.anim.fade_out)
                .add(binding.subsectionFragmentContainer.id, WebViewFragment::class.java, args, null)
                .commit()
            isFragmentAdded = true
        }else{
            childFragmentManager.beginTransaction()
                .setReorderingAllowed(true)
                .setCustomAnimations(R.anim.fade_in, R.anim.fade_out)
                .replace(binding.subsectionFragmentContainer.id, WebViewFragment::class.java, args, null)
                .commit()
        }
    }

}
