/*
 * Puts each list adapter into one RecyclerView inside a bare AppCompatActivity. The list is laid
 * out at a fixed 1080 by 8000 pixels so that every row is bound, and rows are read back by adapter
 * position and view id. Native graphics mode gives real bitmap encoding, decoding and drawing,
 * which the image-size and tint checks need. Several tests change shared singletons, so tearDown
 * clears the user and config in GlobalConfig and turns AdIdManager's video switch off. Without
 * that reset, later tests would inherit these values.
 */
package com.garsafen.chat.adapter

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.AnimationDrawable
import android.os.Looper
import android.text.Spanned
import android.text.style.MaskFilterSpan
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.garsafen.base.utils.dp2px
import com.garsafen.chat.bean.*
import com.garsafen.chat.config.GlobalConfig
import com.garsafen.chat.sdk.AdIdManager
import com.garsafen.chat.sdk.AdRewardManager
import com.garsafen.chat.view.AutoFlowLayout
import com.google.gson.Gson
import com.obrovan.yinghuoo.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.io.FileOutputStream
import java.time.Duration

/** Each list adapter, given its beans in a RecyclerView, shows its rows. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AdaptersTest {

    /**
     * The theme is set on the activity whose context inflates every row.
     */
    private val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get().apply {
        setTheme(R.style.Theme_MaterialComponents_Light_NoActionBar)
    }
    /**
     * This list is the activity's content view, and every adapter under test is swapped into it.
     */
    private val list = RecyclerView(activity).apply {
        layoutManager = LinearLayoutManager(activity)
        activity.setContentView(this)
    }

    @After
    fun tearDown() {
        GlobalConfig.getInstance.userBean = null
        GlobalConfig.getInstance.configBean = null
        AdIdManager.chatVideoSwitch = false
    }

    /**
     * Setting a new adapter drops the old rows, and layout then binds the new ones.
     */
    private fun show(adapter: RecyclerView.Adapter<*>) {
        list.adapter = adapter
        layout()
    }

    /**
     * Idling first applies posted adapter updates; the exact measure and layout then bind rows.
     * The 8000-pixel height keeps every row of these short lists attached, so
     * findViewHolderForAdapterPosition finds each one.
     */
    private fun layout() {
        shadowOf(Looper.getMainLooper()).idle()
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 8000)
    }

    /**
     * Throws if the position has no bound row after the last layout.
     */
    private fun row(position: Int): View = list.findViewHolderForAdapterPosition(position)!!.itemView

    private fun <T : View> view(position: Int, id: Int): T = row(position).findViewById<T>(id)!!

    private fun text(position: Int, id: Int) = view<TextView>(position, id).text.toString()

    @Test
    fun chatListShowsItsFourRowTypes() {
        // A 40 by 80 PNG in the cache directory gives the image row a file with known pixel size.
        val image = File(activity.cacheDir, "sent.png")
        FileOutputStream(image).use { Bitmap.createBitmap(40, 80, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        // Types 1 to 4 are checked below as a left reply, a right question, an image row and an
        // out-of-free-times card.
        val adapter = ChatHomeAdapter(mutableListOf(
            ChatContentBean(1, "reply"), ChatContentBean(2, "question"),
            ChatContentBean(3).apply { imagePath = image.path }, ChatContentBean(4)
        ))
        show(adapter)
        assertEquals("reply", text(0, R.id.tv_chat_content_left))
        assertEquals("question", text(1, R.id.tv_chat_content_right))
        val img = view<ImageView>(2, R.id.iv_img)
        // The image view's layout width and height must equal the bitmap's pixel size, 40 and 80.
        assertEquals(40, img.layoutParams.width)
        assertEquals(80, img.layoutParams.height)
        // The out-of-free-times card shows a hint formatted with the app name, together with a
        // visible open-VIP button.
        assertEquals(activity.getString(R.string.str_chat_no_free_times_hint, activity.getString(R.string.app_name)), text(3, R.id.tv_chat_content_left))
        assertEquals(View.VISIBLE, view<View>(3, R.id.tv_open_vip).visibility)
    }

    @Test
    fun tipWordsAreRowsWhoseTapIsHeardOncePerWindow() {
        // Three children, where taps on children 1 and 2 give "a?" and "b?", means the empty word
        // gets no row and child 0 is not a tip.
        val adapter = ChatHomeAdapter(mutableListOf(ChatContentBean(1, "reply").apply { tipWords = listOf("a?", "", "b?") }))
        val heard = mutableListOf<String>()
        adapter.tipWordClickListener = { heard.add(it) }
        show(adapter)
        val tips = view<LinearLayout>(0, R.id.ll_tip_word)
        assertEquals(3, tips.childCount)
        tips.getChildAt(1).performClick()
        // A second tap within the window is dropped; after one second of looper time the next tap
        // is heard.
        tips.getChildAt(1).performClick()
        assertEquals(listOf("a?"), heard)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        tips.getChildAt(2).performClick()
        assertEquals(listOf("a?", "b?"), heard)
    }

    @Test
    fun replyControlsFollowLoadingAndPlayState() {
        // A loading reply shows the interrupt control and hides play. selectStatus 0 hides
        // interrupt. playStatus 1 shows play with an animated icon.
        val loading = ChatContentBean(1, "…").apply { isLoading = true }
        val selecting = ChatContentBean(1, "x").apply { selectStatus = 0 }
        val playing = ChatContentBean(1, "y").apply { playStatus = 1 }
        show(ChatHomeAdapter(mutableListOf(loading, selecting, playing)))
        assertEquals(View.VISIBLE, view<View>(0, R.id.fl_interrupt).visibility)
        assertEquals(View.GONE, view<View>(0, R.id.fl_left_play_voice).visibility)
        assertEquals(View.GONE, view<View>(1, R.id.fl_interrupt).visibility)
        assertEquals(View.VISIBLE, view<View>(2, R.id.fl_left_play_voice).visibility)
        assertTrue(view<ImageView>(2, R.id.iv_left_play_voice).drawable is AnimationDrawable)
    }

    @Test
    fun outOfFreeTimesRowFollowsVipAndRewardCounters() {
        // With the video switch on and a reward count of 1 against a limit of 3, the card offers
        // free times and formats both numbers into the hint.
        AdIdManager.chatVideoSwitch = true
        AdRewardManager.chatVideoRewardNum = 1
        AdRewardManager.chatVideoRewardLimitNum = 3
        val card = ChatContentBean(4)
        val adapter = ChatHomeAdapter(mutableListOf(card))
        show(adapter)
        assertEquals(View.VISIBLE, view<View>(0, R.id.fl_obtain_free_times).visibility)
        assertEquals(activity.getString(R.string.str_obtain_free_times, 1, 3), text(0, R.id.tv_reward_times))

        // At 3 of 3 the offer is hidden. notifyItemChanged followed by layout rebinds the row
        // against the changed counters.
        AdRewardManager.chatVideoRewardNum = 3
        adapter.notifyItemChanged(0)
        layout()
        assertEquals(View.GONE, view<View>(0, R.id.fl_obtain_free_times).visibility)

        // A VIP user gets the VIP text with neither the open-VIP button nor the offer, even with
        // the reward count back at 0.
        GlobalConfig.getInstance.userBean = UserBean().apply { vipType = 1 }
        AdRewardManager.chatVideoRewardNum = 0
        adapter.notifyItemChanged(0)
        layout()
        assertEquals("您已开通VIP，你可以向我咨询任何问题哦", text(0, R.id.tv_chat_content_left))
        assertEquals(View.GONE, view<View>(0, R.id.tv_open_vip).visibility)
        assertEquals(View.GONE, view<View>(0, R.id.fl_obtain_free_times).visibility)
    }

    @Test
    fun payloadRewritesOnlyALeftRowsText() {
        val adapter = ChatHomeAdapter(mutableListOf(ChatContentBean(1, "old"), ChatContentBean(2, "mine")))
        show(adapter)
        // A payload rewrites only the left row's text to the payload string; the right row keeps
        // its own text despite its payload.
        adapter.notifyItemChanged(0, "streamed")
        adapter.notifyItemChanged(1, "ignored")
        layout()
        assertEquals("streamed", text(0, R.id.tv_chat_content_left))
        assertEquals("mine", text(1, R.id.tv_chat_content_right))
    }

    @Test
    fun makeVideoChoicesAreSingleChoice() {
        // setSelectItem returns the chosen bean and leaves only it selected, both in the list and
        // in the rows' selected state.
        val styles = mutableListOf(StyleBean("a", selected = true), StyleBean("b"), StyleBean("c"))
        val styleAdapter = MakeVideoPicStyleAdapter(styles)
        show(styleAdapter)
        assertEquals(styles[2], styleAdapter.setSelectItem(2))
        layout()
        assertEquals(listOf(false, false, true), styles.map { it.selected })
        assertTrue(view<View>(2, R.id.tv_name).isSelected)
        assertFalse(view<View>(0, R.id.tv_name).isSelected)

        val sizes = mutableListOf(SizesBean("720p", true), SizesBean("1080p"))
        val dpiAdapter = MakeVideoPicDpiAdapter(sizes)
        show(dpiAdapter)
        dpiAdapter.setSelectItem(1)
        layout()
        assertTrue(view<View>(1, R.id.tv_name).isSelected)
        // resetSelectPosition puts selectPosition back to 0.
        dpiAdapter.resetSelectPosition()
        assertEquals(0, dpiAdapter.selectPosition)
    }

    @Test
    fun selectedRatioIconIsTintedGreen() {
        val icon = File(activity.cacheDir, "ratio.png")
        // eraseColor(-1) fills every pixel with 0xFFFFFFFF, so the centre pixel after drawing
        // equals whatever tint the adapter applies.
        FileOutputStream(icon).use { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).apply { eraseColor(-1) }.compress(Bitmap.CompressFormat.PNG, 100, it) }
        val ratios = mutableListOf(RatioBean("1:1", icon.path, true), RatioBean("9:16", icon.path))
        show(MakeVideoPicRatioAdapter(ratios))
        // Waits up to 100 rounds of 50 ms for the image view to get a drawable, idling the looper
        // in between. It then draws the drawable into an 8 by 8 bitmap and returns the centre
        // pixel.
        fun centre(position: Int): Int {
            val view = view<ImageView>(position, R.id.iv_select)
            repeat(100) {
                if (view.drawable != null) return@repeat
                Thread.sleep(50)
                shadowOf(Looper.getMainLooper()).idle()
            }
            val bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888)
            view.drawable!!.apply { setBounds(0, 0, 8, 8) }.draw(Canvas(bitmap))
            return bitmap.getPixel(4, 4)
        }
        // The selected ratio's icon must come out in one tint and the unselected one in another.
        assertEquals(0xFF3DD397.toInt(), centre(0))
        assertEquals(0xFF616B89.toInt(), centre(1))
    }

    @Test
    fun subscribeCategoriesAreNumberedFromOneAndSelectionMoves() {
        // Titles are prefixed with their one-based position. setSelectedPosition moves the
        // selected flag in the list and the row's selected state.
        val categories = mutableListOf(SubscribeBean.SubscribeVideoCategory("news", true), SubscribeBean.SubscribeVideoCategory("film"))
        val adapter = SubscribeVideoCategoryAdapter(categories)
        show(adapter)
        assertEquals("1. news", text(0, R.id.tv_category))
        assertEquals("2. film", text(1, R.id.tv_category))
        adapter.setSelectedPosition(1)
        layout()
        assertEquals(listOf(false, true), categories.map { it.selected })
        assertTrue(row(1).isSelected)
    }

    @Test
    fun payPlansFollowTheStyleSwitchMarkAndSelection() {
        // Only the first plan has a header image and is selected; null config gives style 1.
        val plans = mutableListOf(
            PriceTagsBean("week", "25", "0.8元/天", headerImage = "mark.png", isSelected = true),
            PriceTagsBean("year", "98", "best")
        )
        show(ChatSubscribePayAdapter(plans))
        assertEquals(View.VISIBLE, view<View>(0, R.id.vp_style1).visibility)
        // Joining price and unit gives the first plan's third field as a whole, but only the bare
        // price for the second plan.
        assertEquals("0.8元/天", text(0, R.id.tv_price) + text(0, R.id.tv_price_unit))
        assertEquals("98", text(1, R.id.tv_price) + text(1, R.id.tv_price_unit))
        // The mark shows only on the plan with a header image.
        assertEquals(View.VISIBLE, view<View>(0, R.id.iv_mark).visibility)
        assertEquals(View.GONE, view<View>(1, R.id.iv_mark).visibility)
        // The selected plan's row is 118 dp wide and the other 100 dp, set through FrameLayout
        // params.
        assertEquals(118.dp2px(), view<View>(0, R.id.layout_view).layoutParams.width)
        assertEquals(100.dp2px(), view<View>(1, R.id.layout_view).layoutParams.width)
        assertTrue(view<View>(0, R.id.layout_view).layoutParams is FrameLayout.LayoutParams)

        // With vipItemStyleSwitch false, style 2 shows and style 1 is hidden.
        GlobalConfig.getInstance.configBean = ChatConfigBean().apply { vipItemStyleSwitch = false }
        show(ChatSubscribePayAdapter(plans))
        assertEquals(View.VISIBLE, view<View>(0, R.id.vp_style2).visibility)
        assertEquals(View.GONE, view<View>(0, R.id.vp_style1).visibility)
    }

    @Test
    fun courseLinkIsBlurredForNonVip() {
        // For a non-VIP adapter the link text carries exactly one MaskFilterSpan. After isVip is
        // set and the row is rebound, it is the plain URL with no such span.
        val adapter = CourseAdapter(mutableListOf(CourseBean("intro", "https://course.test/1")))
        show(adapter)
        val blurred = view<TextView>(0, R.id.tv_url_shape).text as Spanned
        assertEquals(1, blurred.getSpans(0, blurred.length, MaskFilterSpan::class.java).size)
        adapter.isVip = true
        adapter.notifyItemChanged(0)
        layout()
        val plain = view<TextView>(0, R.id.tv_url_shape).text
        assertEquals("https://course.test/1", plain.toString())
        assertFalse(plain is Spanned && plain.getSpans(0, plain.length, MaskFilterSpan::class.java).isNotEmpty())
    }

    @Test
    fun creatorsAreMarkedVideoOnlyForVideo() {
        // Only the "video" classify shows the video mark; the "picture" row keeps its title and
        // hides the mark.
        show(SearchCreatorAdapter(mutableListOf(CategoryBean(title = "v", classify = "video"), CategoryBean(title = "p", classify = "picture"))))
        assertEquals(View.VISIBLE, view<View>(0, R.id.tv_video).visibility)
        assertEquals(View.GONE, view<View>(1, R.id.tv_video).visibility)
        assertEquals("p", text(1, R.id.tv_title))
    }

    @Test
    fun assistantsShowThreeRowTypesAndTheirTags() {
        // Of the rows built with 0, 1 and 2 as the first argument, only the first shows its tags,
        // one TextView per tag in the flow layout.
        show(PersonalAssistantAdapter(mutableListOf(
            CategoryBean(0, "writer", tags = listOf("a", "b")), CategoryBean(1, "mine"), CategoryBean(2, "Section")
        )))
        val tags = view<AutoFlowLayout>(0, R.id.auto_layout)
        assertEquals(View.VISIBLE, tags.visibility)
        assertEquals(listOf("a", "b"), (0 until tags.childCount).map { (tags.getChildAt(it) as TextView).text.toString() })
        assertEquals(View.GONE, view<View>(1, R.id.auto_layout).visibility)
        assertEquals("mine", text(1, R.id.tv_title))
        assertEquals("Section", text(2, R.id.tv_title))
    }

    @Test
    fun simpleListsShowTheirRows() {
        show(RoleEditAdapter(mutableListOf(RoleEditBean(R.drawable.icon_voice_play3, "edit"))))
        assertEquals("edit", text(0, R.id.tv_title))
        assertNotNull(view<ImageView>(0, R.id.iv_icon).drawable)
        show(ChatSubjoinOptionAdapter(mutableListOf(SubjoinOptionBean(R.drawable.icon_voice_play3, "scan"))))
        assertEquals("scan", text(0, R.id.tv_description))
        show(CreateRoleAdapter(mutableListOf(ChatContentBean(1))))
        // The create-role row's first child must be a TextView showing the create_role string.
        assertEquals(activity.getString(R.string.create_role), ((row(0) as LinearLayout).getChildAt(0) as TextView).text.toString())
        show(PaintingImagePreviewAdapter(mutableListOf("a.png", "b.png")))
        // Both preview rows are attached, so the list holds exactly two children.
        assertEquals(2, list.childCount)
        assertNotNull(view<ImageView>(1, R.id.image_view))
    }

    @Test
    fun videoBeanReadsFromJson() {
        // Gson fills the bean from snake_case keys, chat_id landing in articleId. Status 2 gives
        // the complete item type, and JSON with no status gives generating.
        val bean = Gson().fromJson("""{"cover_url":"c.png","chat_id":7,"status":2,"id":3}""", VideoBean::class.java)
        assertEquals("c.png", bean.coverUrl)
        assertEquals(7, bean.articleId)
        assertEquals(VideoBean.ITEM_TYPE_COMPLETE, bean.itemType)
        assertEquals(VideoBean.ITEM_TYPE_GENERATING, Gson().fromJson("""{"id":4}""", VideoBean::class.java).itemType)
    }
}
