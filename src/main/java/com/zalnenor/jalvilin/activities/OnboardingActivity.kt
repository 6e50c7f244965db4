/*
 * Runs onboarding as two paired ViewPager2s: a text pager the user swipes and an image pager with
 * input disabled that mirrors it. syncPagers links them by fake-dragging the image pager while the
 * text pager's inner RecyclerView scrolls, then snapping it to the selected page. A page callback
 * swaps the button rows on the last text page. Skip, register and back all go through goToMain,
 * which marks onboarding done for the current version and opens MainActivity.
 */
package com.zalnenor.jalvilin.activities

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.zalnenor.jalvilin.adapters.OnboardingPagerAdapter
import com.zalnenor.jalvilin.databinding.ActivityOnboardingBinding
import com.zalnenor.jalvilin.helpers.OnboardingHelper
import com.zalnenor.jalvilin.utils.ExtensionFunctions

class OnboardingActivity : AppCompatActivity() {

    /**
     * Assigned first in onCreate; every other method reads it afterwards.
     */
    lateinit var binding: ActivityOnboardingBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityOnboardingBinding.inflate(layoutInflater)
        setContentView(binding.root)

        with(ExtensionFunctions) { binding.root.applyInsetsWithAutoHideBottomBar() }

        setupPagersAndUi()
        setupOnBackPressed()
    }

    private fun setupPagersAndUi() {
        val adapterImages = OnboardingPagerAdapter(this, OnboardingPagerAdapter.Mode.IMAGE)
        val adapterTexts = OnboardingPagerAdapter(this, OnboardingPagerAdapter.Mode.TEXT)

        binding.pagerImages.adapter = adapterImages
        binding.pagerTexts.adapter = adapterTexts
        
        // The image pager only moves through syncPagers, so the text pager is the one source of
        // the current page.
        binding.pagerImages.isUserInputEnabled = false
        binding.pagerTexts.isUserInputEnabled = true
        binding.pagerImages.offscreenPageLimit = 1
        binding.pagerTexts.offscreenPageLimit = 1

        binding.onboardingIndicator.setViewPager(binding.pagerTexts)

        // Text pager drives and image pager follows; swapping the arguments would reverse who
        // mirrors whom.
        syncPagers(binding.pagerTexts, binding.pagerImages)

        binding.onboardingButtonNext.setOnClickListener {
            // On the last page this does nothing: with 3 pages, index 2 gives nextIndex 3, which
            // is not below 3.
            val nextIndex = binding.pagerTexts.currentItem + 1
            if (nextIndex < adapterTexts.itemCount) {
                binding.pagerTexts.setCurrentItem(nextIndex, true)
            }
        }
        binding.onboardingSkip1.setOnClickListener {
            goToMain()
        }
        binding.onboardingSkip2.setOnClickListener {
            goToMain()
        }
        binding.onboardingButtonRegister.setOnClickListener {
            goToMain(shouldShowLogin = true)
        }


        binding.pagerTexts.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // With 4 text pages, position 3 shows the last-page row (register and second skip)
                // and hides the first-pages row.
                val isLastOfTexts = position == adapterTexts.itemCount - 1

                binding.clButtonsFirstsPages.visibility = if (isLastOfTexts) View.GONE else View.VISIBLE
                binding.clButtonsLastPage.visibility = if (isLastOfTexts) View.VISIBLE else View.GONE
            }
        })
    }

    private fun syncPagers(driver: ViewPager2, follower: ViewPager2) {
        // ViewPager2's first child is its internal RecyclerView, which reports the raw scroll
        // offsets used below.
        val recyclerView = driver.getChildAt(0) as RecyclerView
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(rv: RecyclerView, newState: Int) {
                when (newState) {
                    // A real drag on the driver starts one fake drag on the follower; the check
                    // avoids starting a second.
                    RecyclerView.SCROLL_STATE_DRAGGING -> {
                        if (!follower.isFakeDragging) {
                            follower.beginFakeDrag()
                        }
                    }
                    // The fake drag ends as soon as the driver lets go, leaving the follower to
                    // settle; onPageSelected below fixes its final page.
                    RecyclerView.SCROLL_STATE_IDLE, RecyclerView.SCROLL_STATE_SETTLING -> {
                        if (follower.isFakeDragging) {
                            follower.endFakeDrag()
                        }
                    }
                }
            }

            override fun onScrolled(rv: RecyclerView, dx: Int, dy: Int) {
                if (follower.isFakeDragging) {
                    // dx is negated because a forward scroll has positive dx, while fakeDragBy
                    // moves forward on a negative offset in left-to-right layouts.
                    follower.fakeDragBy(-dx.toFloat())
                }
            }
        })

        driver.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // Covers page changes without a drag, such as the Next button, and corrects any
                // drift left by the fake drag, without animation.
                if (follower.currentItem != position) {
                    follower.setCurrentItem(position, false) // No animar
                }
            }
        })
    }

    private fun goToMain(shouldShowLogin: Boolean = false) {
        // Runs on every exit path so onboarding is not shown again for this version.
        OnboardingHelper.disableOnboardingForCurrentVersion(this)
        val intent = Intent(this, MainActivity::class.java).apply {
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            if (shouldShowLogin) {
                putExtra("key_should_show_login", true)
            }
        }
        startActivity(intent)
        // Closes this activity and those below it in the task, so Back from MainActivity does not
        // return to onboarding.
        finishAffinity()
    }

    private fun setupOnBackPressed() {
        // Enabled from the start, so Back always acts like skip.
        val callback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                goToMain()
            }
        }
        onBackPressedDispatcher.addCallback(this, callback)
    }
}
