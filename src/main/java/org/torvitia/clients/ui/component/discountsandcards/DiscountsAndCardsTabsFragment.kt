/*
 * Shows discounts, certificates and tickets as three tabs in a pager, with custom-font tab labels
 * and a navigation drawer, but only when a stored user tag is non-empty; otherwise it opens phone
 * authorization and finishes the host activity. onCreate injects the dependencies, onCreateView
 * reads the tag and builds the pager, tabs and drawer, and onViewCreated then picks the starting
 * tab from an intent extra. viewBinding is assigned in onCreateView, so onViewCreated relies on
 * that call having run first.
 */
package org.torvitia.clients.ui.component.discountsandcards

import android.content.Context
import android.content.Intent
import android.databinding.DataBindingUtil
import android.graphics.Typeface
import android.os.Bundle
import android.preference.PreferenceManager
import android.support.v4.app.Fragment
import android.support.v7.app.ActionBarDrawerToggle
import android.support.v7.app.AppCompatActivity
import android.support.v7.widget.Toolbar
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import java.util.ArrayList

import javax.inject.Inject

import org.torvitia.clients.App
import org.torvitia.clients.R
import org.torvitia.clients.databinding.FragmentDiscountsAndCardsBinding
import org.torvitia.clients.ui.component.authorization.PhoneAuthorizationActivity
import org.torvitia.clients.ui.component.discountsandcards.fragments.certificates.CertificatesFragment
import org.torvitia.clients.ui.component.discountsandcards.fragments.discounts.DiscountsFragment
import org.torvitia.clients.ui.component.discountsandcards.fragments.tickets.TicketsFragment
import org.torvitia.clients.utils.PreferencesRepository
import org.torvitia.clients.utils.SalonSelectionPermissionChecker
import org.torvitia.clients.utils.mainmenu.MainMenuSetupFactory

class DiscountsAndCardsTabsFragment : Fragment() {

    /**
     * Injected in onCreate and handed to the drawer menu setup in setupDrawer.
     */
    @Inject lateinit var preferencesRepository: PreferencesRepository

    @Inject lateinit var salonSelectionPermissionChecker: SalonSelectionPermissionChecker

    lateinit var viewBinding: FragmentDiscountsAndCardsBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Keeps this instance across configuration changes, so injected fields persist while the
        // view is still rebuilt through onCreateView.
        retainInstance = true
        (activity?.application as App).provideAppComponent().inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        viewBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_discounts_and_cards, container, false)
        val preferences = PreferenceManager.getDefaultSharedPreferences(context)
        // A missing key yields the empty string, and the null check also covers a stored null;
        // either means no signed-in user.
        val userTag = preferences.getString("org.torvitia.clients.USER_TAG", "")
        if (userTag == null || userTag == "") {
            // In this branch the pager gets no adapter and no drawer setup.
            startAuthorizationActivity()
        } else {
            val pageTitles = arrayOf(getString(R.string.disconts), getString(R.string.certificates), getString(R.string.subscription))
            val adapterFragmentList = ArrayList<Fragment>()
            adapterFragmentList.add(DiscountsFragment())
            adapterFragmentList.add(CertificatesFragment())
            adapterFragmentList.add(TicketsFragment())
            // The child fragment manager is used because the pages are nested inside this
            // fragment.
            val adapter = DiscountsAndCardsTabsAdapter(pageTitles, adapterFragmentList, childFragmentManager)
            viewBinding.viewPagerDiscountsAndCards.adapter = adapter
            // With three pages, a limit of 3 keeps every page alive once created, so switching
            // tabs never recreates them.
            viewBinding.viewPagerDiscountsAndCards.offscreenPageLimit = 3
            // Creates one tab per adapter page from getPageTitle, which is why getTabAt below
            // finds a tab for each title index.
            viewBinding.tabLayoutDiscountsAndCards.setupWithViewPager(viewBinding.viewPagerDiscountsAndCards)

            val context = context!!
            // No attribute set is passed, so values come from the theme; every loop pass reads the
            // same attribute, giving all tabs the same font.
            val styledAttributes = context.obtainStyledAttributes(R.styleable.TextViewPlus)
            for (i in 0 until pageTitles.size) {
                // If the theme sets no customFont, the font_header string resource is used, and
                // its text becomes the asset path.
                val fontId = styledAttributes.getResourceId(R.styleable.TextViewPlus_customFont, R.string.font_header)
                val fontAsset = resources.getString(fontId)
                val tv = LayoutInflater.from(context).inflate(R.layout.text_view_for_tabs, null) as TextView
                setCustomFont(context, fontAsset, tv)
                viewBinding.tabLayoutDiscountsAndCards.getTabAt(i)?.customView = tv
            }
            // The TypedArray is recycled only after the loop, since each pass reads from it.
            styledAttributes.recycle()

            setupDrawer()
        }
        return viewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val extras = activity?.intent?.extras
        val pageNumber: Int = 1
        Log.i("TORVITIA1", "activity?.intent? is null - ${activity?.intent == null}")
        Log.i("TORVITIA1", "Extras - $extras")
        if (extras != null) {
            // getInt returns 0 when the key is absent, so extras without it open the first tab,
            // discounts; 2 would open tickets.
            val pageNumber1 = extras.getInt("org.torvitia.clients.TORVITIA_OPEN_DISC_AND_CARDS_PAGE_TAG")
            viewBinding.viewPagerDiscountsAndCards.currentItem = pageNumber1
            Log.i("TORVITIA1", "pageNumber1 is $pageNumber1")
        } else {
            Log.i("TORVITIA1", "extras1 is null")
        }
    }

    @Synchronized
    fun setCustomFont(ctx: Context, asset: String, textView: TextView): Boolean {
        val tf: Typeface
        try {
            tf = Typeface.createFromAsset(ctx.assets, asset)
        } catch (e: Exception) {
            Log.e("TORVITIA_SET_TEXT", "Could not get typeface: ${e.message}")
            return false
        }

        textView.typeface = tf

        return true
    }

    private fun setupDrawer() {
        val drawerLayout = viewBinding.drawerLayout
        val toolbar = viewBinding.includedToolbarBlack as Toolbar
        toolbar.title = getString(R.string.discounts_list_title)
        (activity as AppCompatActivity).setSupportActionBar(toolbar)
        // The same app_name string serves as both the open and close accessibility description.
        val toggle = ActionBarDrawerToggle( activity, drawerLayout, toolbar,
        R.string.app_name, R.string.app_name)
        drawerLayout.addDrawerListener(toggle)
        // Aligns the toolbar's drawer icon with the drawer's current open or closed state.
        toggle.syncState()

        val navigationView = viewBinding.navView
        // The binding exposes the navigation view as nullable, so the menu is set up only when the
        // layout provides one.
        navigationView?.let {
            val mainMenuSetupFactory = MainMenuSetupFactory(salonSelectionPermissionChecker)
            mainMenuSetupFactory.setupDrawerContent(navigationView, drawerLayout, activity, viewBinding.root, preferencesRepository)
        }
    }

    fun startAuthorizationActivity(){
        startActivity(Intent(context, PhoneAuthorizationActivity::class.java))
        // Finishing the host stops back navigation from the authorization screen returning to this
        // unauthorized screen.
        activity!!.finish()
    }

    companion object {
        fun newInstance(): DiscountsAndCardsTabsFragment {
            return DiscountsAndCardsTabsFragment()
        }
    }
}
