/*
 * Maps each NavigationItem to a ViewPager2 page. The section named "Secciones" and a few bracketed
 * slugs get dedicated fragments, and every other section gets a WebViewFragment. Item ids come
 * from hashing the slug, url or name, and getItemId and containsItem let FragmentStateAdapter
 * match its fragments to sections after updateSections swaps the list. createFragment stores a
 * weak reference for each id in fragmentRefs. getFragmentAt and applyMediaControllerRule read
 * those references to reach a live fragment without keeping it alive.
 */
package com.zalnenor.jalvilin.adapters

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.zalnenor.jalvilin.fragments.Benefits365Fragment
import com.zalnenor.jalvilin.fragments.EdPapelFragment
import com.zalnenor.jalvilin.fragments.RecetasFragment
import com.zalnenor.jalvilin.fragments.ResumenIAFragment
import com.zalnenor.jalvilin.fragments.SectionsFragment
import com.zalnenor.jalvilin.fragments.WebViewFragment
import com.zalnenor.jalvilin.model.NavigationItem
import com.zalnenor.jalvilin.utils.ExtensionFunctions
import com.zalnenor.jalvilin.viewModel.MainViewModel
import java.lang.ref.WeakReference

class SectionSlidePagerAdapter(
    fa: FragmentActivity,
    private var sections: MutableList<NavigationItem>
) : FragmentStateAdapter(fa) {

    /**
     * Because these are weak references, fragments the pager destroys can still be
     * garbage-collected, and a lookup then returns null.
     */
    private val fragmentRefs = mutableMapOf<Long, WeakReference<Fragment>>()

    override fun getItemCount(): Int = sections.size

    override fun getItemId(position: Int): Long = idFor(sections[position])

    /**
     * Has to use the same idFor as getItemId, or FragmentStateAdapter would treat ids it still
     * needs as belonging to no section.
     */
    override fun containsItem(itemId: Long): Boolean =
        sections.any { idFor(it) == itemId }

    override fun createFragment(position: Int): Fragment {
        val section = sections[position]
        // The name check is tried first. Slug checks ignore case, so "[portada]" also maps to
        // EdPapelFragment.
        val fragment = when {
            section.name == "Secciones" -> SectionsFragment()
            // Otras secciones “internas” por slug
            section.slug.equals("[Portada]", ignoreCase = true) -> EdPapelFragment()
            section.slug.equals("[ResumenIA]", ignoreCase = true) -> ResumenIAFragment()
            section.slug.equals("[Beneficios365]", ignoreCase = true) -> Benefits365Fragment()
            section.slug.equals("[Recetas]", ignoreCase = true) -> RecetasFragment()
            section.slug?.startsWith("/") == true -> WebViewFragment()
            else -> WebViewFragment()
        }
        // Marca que el fragmento viene del Pager
        fragment.arguments = Bundle().apply {
            // Every fragment gets the section's url and slug plus ARG_FROM_PAGER = true, whatever
            // its type.
            putString("navigation_url", section.url)
            putString("key_section_slug", section.slug)
            putBoolean("ARG_FROM_PAGER", true)
        }
        // Guardamos referencia al fragmento
        val itemId = getItemId(position)
        fragmentRefs[itemId] = WeakReference(fragment)

        return fragment
    }

    /**
     * Tells mainViewModel whether to hide the media controller for the page at position. It asks
     * the referenced fragment if it is still alive; otherwise it falls back to the slug, where
     * only an exact "[Beneficios365]" hides it.
     */
    fun applyMediaControllerRule(position: Int, mainViewModel: MainViewModel) {
        val itemId = getItemId(position)
        val ref = fragmentRefs[itemId]
        val fragment = ref?.get()
        //Si el fragmento ya existe le aplicamos la regla de ocultar la barrita usando ExtensionFunctions
        if (fragment != null) {
            mainViewModel.setHideMediaControllerThisFragment(
                with(ExtensionFunctions) { fragment.hideMediaControllerThisFragment() })
        } else {
            // Si el fragmento no existe, aplicamos directamente la regla de ocultar la barrita por slug de seccion
            mainViewModel.setHideMediaControllerThisFragment(
                sections.getOrNull(position)?.slug == "[Beneficios365]")
        }
    }

    /**
     * Returns null if the page was never created or its fragment has already been collected.
     */
    fun getFragmentAt(position: Int): Fragment? {
        val itemId = getItemId(position)
        return fragmentRefs[itemId]?.get()
    }

    /**
     * Replaces the list rather than copying into it; notifyDataSetChanged makes the pager re-read
     * the count and item ids.
     */
    fun updateSections(newSections: MutableList<NavigationItem>) {
        sections = newSections
        notifyDataSetChanged()
    }

    private fun idFor(section: NavigationItem): Long {
        // Prefixes and hashes the first non-null value of slug, url and name; for example, slug
        // "[Recetas]" hashes "sections_[Recetas]". Sections that produce the same key get the same
        // id.
        val key = "sections_" + (section.slug ?: section.url ?: section.name ?: "unknown")
        return key.hashCode().toLong()
    }
}
