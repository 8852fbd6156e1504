/*
 * Hosts the app's four-tab main screen: a ViewPager2 with swiping disabled holds the home, music,
 * tool and mine fragments, and four FrameLayout tabs switch pages directly. A page-change callback
 * repaints the tab bar's icons and label colors, so the bar follows whatever page is selected. The
 * first click on each tab triggers an interstitial ad, with per-tab flags stored on the activity.
 * onCreate must set the content view before setupViews, because setupViews looks up views by id
 * and binds listeners to them.
 */
package com.valteria.ybkjzt3q.ui

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleRegistry
import androidx.viewpager2.widget.ViewPager2
import com.umeng.commonsdk.UMConfigure
import com.valteria.ybkjzt3q.R
import com.valteria.ybkjzt3q.ad.AdManager
import com.valteria.ybkjzt3q.adapter.MyPagerAdapter
import com.valteria.ybkjzt3q.base.BaseActivity
import com.valteria.ybkjzt3q.databinding.ActivityMainBinding
import com.valteria.ybkjzt3q.tool.OilAreaSource
import com.valteria.ybkjzt3q.ui.home.FontMainFragment
import com.valteria.ybkjzt3q.ui.mine.MineMainFragment
import app.ui.music.MusicFragment
import com.valteria.ybkjzt3q.ui.music.play.MusicPlayer
import com.valteria.app.ui.tool.TranToolFragment
import java.util.ArrayList

class MainActivity : BaseActivity<ActivityMainBinding>() {

    /**
     * Assigned in setupViews; every use goes through a safe call, so calls made before then do
     * nothing.
     */
    private var pager : ViewPager2? = null

    /**
     * Kept so onActivityResult can reach the home page's font logic without looking up the
     * fragment again.
     */
    private var homeFragment: FontMainFragment? = null

    // 各tab首次点击的标志位
    private var firstTabVisited = false
    /**
     * Tabs two to four only become true through the callback passed to AdManager.showInsertAd.
     * Until that callback runs, later clicks on the tab try the ad again.
     */
    private var secondTabVisited = false
    private var thirdTabVisited = false
    private var fourthTabVisited = false

    override fun createBinding(): ActivityMainBinding {
        return ActivityMainBinding.inflate(layoutInflater)
    }

    /**
     * Only preloads the "inserttab" interstitial; the home tab calls it after marking itself
     * visited.
     */
    private fun showInsertAd(position: Int)
    {
        AdManager.preloadInsertAd("inserttab",this)
    }

    /**
     * refreshUi runs first, before any view lookup. Splash loading and OilAreaSource.onReady are
     * handed to checkPermissions and run only when it invokes the block.
     */
    private fun setupViews() {
        refreshUi()

        OilAreaSource.checkPermissions(this) {
            AdManager.loadSplashAd()
            OilAreaSource.onReady(this)
        }

        pager = findViewById(R.id.view_pagers)
        pager?.setPageTransformer(DisablePageTransformer())
        pager?.isUserInputEnabled = false // 禁止手指滑动
        val home = FontMainFragment()
        val music = MusicFragment()
        val tran = TranToolFragment()
        val mine = MineMainFragment()
        homeFragment = home
        val list = ArrayList<Fragment>()
        list.add(home)
        list.add(music)
        list.add(tran)
        list.add(mine)
        // The adapter gets a LifecycleRegistry already set to RESUMED instead of the activity's
        // own lifecycle.
        pager?.adapter = MyPagerAdapter(
            supportFragmentManager,
            list,
            LifecycleRegistry(this).apply { currentState = Lifecycle.State.RESUMED }
        )
        // A limit equal to the page count, four here, keeps every fragment created and attached
        // while the user switches tabs.
        pager?.offscreenPageLimit = list.size
        pager?.setCurrentItem(0)
        val checkedColor = Color.parseColor("#1A1A1A")
        val uncheckedColor = Color.parseColor("#C3C5CD")
        // Exactly one branch matches each valid position. The selected tab gets the plain drawable
        // and checkedColor, and the other three get their "_dark" drawables and uncheckedColor.
        // For position 2, ivTool shows R.mipmap.other and tvTool turns dark, while home, music and
        // mine go to their dark variants.
        pager?.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {

                if(position==0)
                {
                    getBinding().ivHome.setImageResource(R.mipmap.home)
                    getBinding().ivMusic.setImageResource(R.mipmap.music_dark)
                    getBinding().ivTool.setImageResource(R.mipmap.other_dark)
                    getBinding().ivMine.setImageResource(R.mipmap.mine_dark)
                    getBinding().tvMine.setTextColor(uncheckedColor)
                    getBinding().tvHome.setTextColor(checkedColor)
                    getBinding().tvMusic.setTextColor(uncheckedColor)
                    getBinding().tvTool.setTextColor(uncheckedColor)
                }
                if(position==1)
                {
                    getBinding().ivHome.setImageResource(R.mipmap.home_dark)
                    getBinding().ivMusic.setImageResource(R.mipmap.music)
                    getBinding().ivTool.setImageResource(R.mipmap.other_dark)
                    getBinding().ivMine.setImageResource(R.mipmap.mine_dark)
                    getBinding().tvMine.setTextColor(uncheckedColor)
                    getBinding().tvMusic.setTextColor(checkedColor)
                    getBinding().tvHome.setTextColor(uncheckedColor)
                    getBinding().tvTool.setTextColor(uncheckedColor)
                }
                if(position==2)
                {
                    getBinding().ivHome.setImageResource(R.mipmap.home_dark)
                    getBinding().ivMusic.setImageResource(R.mipmap.music_dark)
                    getBinding().ivTool.setImageResource(R.mipmap.other)
                    getBinding().ivMine.setImageResource(R.mipmap.mine_dark)
                    getBinding().tvMine.setTextColor(uncheckedColor)
                    getBinding().tvTool.setTextColor(checkedColor)
                    getBinding().tvMusic.setTextColor(uncheckedColor)
                    getBinding().tvHome.setTextColor(uncheckedColor)
                }
                if(position==3)
                {
                    getBinding().ivHome.setImageResource(R.mipmap.home_dark)
                    getBinding().ivMusic.setImageResource(R.mipmap.music_dark)
                    getBinding().ivTool.setImageResource(R.mipmap.other_dark)
                    getBinding().ivMine.setImageResource(R.mipmap.mine)
                    getBinding().tvMine.setTextColor(checkedColor)
                    getBinding().tvTool.setTextColor(uncheckedColor)
                    getBinding().tvMusic.setTextColor(uncheckedColor)
                    getBinding().tvHome.setTextColor(uncheckedColor)
                }
            }
        })

        val homeFl = findViewById<FrameLayout>(R.id.tab_back_1)
        val musicFl = findViewById<FrameLayout>(R.id.tab_back_2)
        val otherFl = findViewById<FrameLayout>(R.id.tab_back_3)
        val mineFl = findViewById<FrameLayout>(R.id.tab_back_4)
        // The home tab sets its flag before the ad call, so it attempts the ad at most once per
        // activity instance, whatever the ad does.
        homeFl.setOnClickListener(object :View.OnClickListener{
            override fun onClick(view: View?) {
                pager?.setCurrentItem(0,false)
                // 首次进入则展示广告
                if (!firstTabVisited) {
                    firstTabVisited = true
                    showInsertAd(0)
                }
                refreshUi()
            }
        })
        // Unlike home, this tab calls showInsertAd and records the visit only in the completion
        // lambda, after switching pages and refreshing the UI.
        musicFl.setOnClickListener() {
            pager?.setCurrentItem(1,false)
            refreshUi()
            // 首次包含广告
            if (!secondTabVisited) {

                AdManager.showInsertAd("inserttab",this@MainActivity)
                { setSecondTabVisited(true) }
            }
        }
        otherFl.setOnClickListener() {
            pager?.setCurrentItem(2,false)
            refreshUi()
            // 首次包含广告
            if (!thirdTabVisited) {
                AdManager.showInsertAd("inserttab",this@MainActivity)
                { setThirdTabVisited(true) }
            }
        }
        mineFl.setOnClickListener() {
            pager?.setCurrentItem(3,false)
            refreshUi()
            // 首次包含广告
            if (!fourthTabVisited) {
                AdManager.showInsertAd("inserttab",this@MainActivity)
                { setFourthTabVisited(true) }
            }
        }
        AdManager.loadBannerAd(this)
        MusicPlayer.setup(this)
    }

    /**
     * These setters are public so the ad callbacks, which capture this@MainActivity, can flip the
     * flags.
     */
    fun setSecondTabVisited(visited:Boolean) {  secondTabVisited = visited }
    fun setThirdTabVisited(visited:Boolean) {  thirdTabVisited = visited }
    fun setFourthTabVisited(visited:Boolean) {  fourthTabVisited = visited }

    /**
     * Starts the Umeng SDK as a phone-type device; onCreate calls it before setupViews, so it runs
     * before any ad or player setup.
     */
    fun initUmengSdk()
    {
        UMConfigure.init(
            this, // Activity上下文
            "YOUR_UMENG_APP_KEY", // 替换为你的App Key
            "vivo", // 渠道名
            UMConfigure.DEVICE_TYPE_PHONE, // 设备类型：手机
            "" // 推送密钥
        )
    }

    /**
     * setContentView must come before setupViews, or the findViewById calls there would return
     * nothing to bind.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(getBinding().root)
        initUmengSdk()
        setupViews()
    }

    /**
     * Only request code 1092 is handled; it asks the home fragment to apply a font, and the safe
     * call skips this if homeFragment was never set.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 1092) {
            homeFragment?.applyFontIfPermitted()
        }
    }

    override fun onResume() {
        super.onResume()
    }

    /**
     * Back sends the whole task to the background instead of finishing, so the activity and its
     * pager state stay alive.
     */
    override fun onBackPressed() {
        // 调用Activity的moveTaskToBack(),让它执行在后台
        moveTaskToBack(true)
    }

    /**
     * refreshUi also runs on every start, so the UI is refreshed again when the activity returns
     * to the foreground.
     */
    override fun onStart() {
        super.onStart()
        refreshUi()
    }

    override fun onStop() {
        super.onStop()
    }

}
