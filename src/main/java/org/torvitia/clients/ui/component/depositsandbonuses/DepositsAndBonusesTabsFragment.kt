/*
 * Builds a screen with two tabs, deposits and bonuses, once a stored user tag shows the user is
 * signed in; otherwise it opens phone authorization and closes the current activity. Dependency
 * injection runs in onCreate, so the injected repository and checker are already set when
 * onCreateView calls setupDrawer for the toolbar and side menu. After the view exists,
 * onViewCreated reads a page index from the activity's intent extras and selects that tab.
 */
package org.torvitia.clients.ui.component.depositsandbonuses

import android.content.Context
import android.content.Intent
import android.content.res.TypedArray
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
import org.torvitia.clients.ui.component.depositsandbonuses.bonuses.BonusesFragment
import org.torvitia.clients.ui.component.depositsandbonuses.deposits.DepositsFragment
import org.torvitia.clients.ui.component.discountsandcards.DiscountsAndCardsTabsAdapter
import org.torvitia.clients.utils.PreferencesRepository
import org.torvitia.clients.utils.SalonSelectionPermissionChecker
import org.torvitia.clients.utils.mainmenu.MainMenuSetupFactory

class DepositsAndBonusesTabsFragment : Fragment() {

    companion object {
        fun newInstance(): DepositsAndBonusesTabsFragment {
            return DepositsAndBonusesTabsFragment()
        }
    }

    /**
     * Both injected fields are read only by setupDrawer, which hands them to the menu setup
     * factory.
     */
    @Inject
    lateinit var preferencesRepository: PreferencesRepository
    @Inject
    lateinit var salonSelectionPermissionChecker: SalonSelectionPermissionChecker

    /**
     * Assigned in onCreateView; onViewCreated and setupDrawer read it, so reading it before
     * inflation throws.
     */
    lateinit var viewBinding: FragmentDiscountsAndCardsBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        retainInstance = true
        (activity?.application as App).provideAppComponent().inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        viewBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_discounts_and_cards, container, false)

        // The empty default means a missing key and an empty stored value both lead to the
        // authorization branch.
        val userTag: String? = PreferenceManager.getDefaultSharedPreferences(context).getString("org.torvitia.clients.USER_TAG", "")

        if (userTag != null && userTag != "") {
            // Titles pair with fragments by position: index 0 is deposits and index 1 is bonuses.
            val titleArray:Array<String> = arrayOf(getString(R.string.deposit_in_salon), getString(R.string.bonuses_in_salon))

            val fragmentsList = ArrayList<Fragment>()
            fragmentsList.add(DepositsFragment())
            fragmentsList.add(BonusesFragment())

            val viewPagerAdapter = DiscountsAndCardsTabsAdapter(titleArray, fragmentsList, childFragmentManager)
            viewBinding.viewPagerDiscountsAndCards.adapter = viewPagerAdapter
            // This creates the tabs from the adapter, so getTabAt below finds them only after this
            // call.
            viewBinding.tabLayoutDiscountsAndCards.setupWithViewPager(viewBinding.viewPagerDiscountsAndCards)

            val ctx: Context = context!!
            // With no AttributeSet, the values come from the current theme; if the theme sets no
            // customFont, R.string.font_header supplies the asset path.
            val arr: TypedArray = ctx.obtainStyledAttributes(R.styleable.TextViewPlus)

            for (x in titleArray.indices) {
                // The lookup does not depend on x, so every tab gets the same font.
                val fontpath:Int = arr.getResourceId(R.styleable.TextViewPlus_customFont, R.string.font_header)
                val fontAsset:String = resources.getString(fontpath)

                val tv:TextView = LayoutInflater.from(context).inflate(R.layout.text_view_for_tabs, null) as TextView
                // If loading fails, the tab keeps its default typeface; the returned flag is
                // ignored.
                setCustomFont(ctx, fontAsset, tv)

                viewBinding.tabLayoutDiscountsAndCards.getTabAt(x)?.customView = tv
            }
            // The TypedArray must not be read after recycle.
            arr.recycle()

            setupDrawer()
        } else {
            // In this branch no pager adapter, tabs or drawer are set up, but the inflated root is
            // still returned.
            startAuthorizationActivity()
        }
        return viewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        var extras1: Bundle? = null
        activity?.apply {
            if (intent != null) {
                extras1 = intent.extras
            }
        }
        var pageNumber1:Int = 0
        Log.i("TORVITIA1", "Extras null? - " + (extras1 == null))
        Log.i("TORVITIA1", "Extras - " + extras1)

        if (extras1 != null) {
            // getInt returns 0 when the key is absent, which selects the deposits tab; 1 selects
            // bonuses.
            pageNumber1 = extras1!!.getInt("org.torvitia.clients.TORVITIA_OPEN_DEPOS_AND_BONUSES_PAGE_TAG")
            viewBinding.viewPagerDiscountsAndCards.currentItem = pageNumber1
            Log.i("TORVITIA1", "pageNumber1 is " + pageNumber1.toString())
        } else {
            Log.i("TORVITIA1", "extras1 is null - ")
        }
    }

    private fun setupDrawer() {
        val drawerLayout = viewBinding.drawerLayout
        val toolbar = viewBinding.includedToolbarBlack as Toolbar
        toolbar.title = getString(R.string.deposits_and_bonuses_list_title)
        (activity as AppCompatActivity).setSupportActionBar(toolbar)

        // The same string serves as both the open and close description; syncState matches the
        // toolbar icon to the drawer's current state.
        val drawerToggle = ActionBarDrawerToggle(activity, drawerLayout, toolbar, R.string.app_name, R.string.app_name)
        drawerLayout.addDrawerListener(drawerToggle)
        drawerToggle.syncState()

        // The block runs only when the binding has a nav view, which is passed to the factory as
        // this.
        viewBinding.navView?.apply {
            val mainMenuSetupFactory = MainMenuSetupFactory(salonSelectionPermissionChecker)
            mainMenuSetupFactory.setupDrawerContent(this, drawerLayout, activity, viewBinding.root, preferencesRepository)
        }
    }

    /**
     * Locks on the fragment instance; it returns false and leaves the view unchanged when the
     * asset cannot be loaded.
     */
    @Synchronized
    fun setCustomFont(ctx: Context, asset: String, textView: TextView): Boolean {
        val tf: Typeface = try {
            Typeface.createFromAsset(ctx.assets, asset)
        } catch (e: Exception) {
            Log.e("TORVITIA_SET_TEXT", "Could not get typeface: " + e.message)
            return false
        }

        textView.typeface = tf
        return true
    }

    fun startAuthorizationActivity() {
        val intent: Intent = Intent(context, PhoneAuthorizationActivity::class.java)
        startActivity(intent)
        // Finishing the activity takes this screen off the back stack; the non-null assertion
        // throws if the fragment is detached.
        activity!!.finish()
    }

}
