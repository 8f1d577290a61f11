/*
 * Exercises the tab screen through the launcher's activity: liking tab one's cards and the
 * database behind them, the saved list and saved entry pages, tab two's stories, tab three's
 * picture guessing, and tab four. Each test launches the app anew, taps views found by id, and
 * runs the main looper so that posted work completes before checking.
 */
package com.obraren.game.commongamenew

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.branevan.audit.TabFrag3
import com.branevan.audit.TabFrag4
import com.branevan.page_xqkk.bean.Tab1
import com.branevan.page_xqkk.sql.DBHelper
import com.google.gson.JsonParser
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/** The tabs, the saved list and the saved entry, through the launcher's activity. */
@RunWith(RobolectricTestRunner::class)
class TabsTest {

    /**
     * Kept so tests can pause, resume or recreate the main activity in place.
     */
    private val controller = launch()
    /**
     * The launcher queues the splash as its first started activity, and reading it also removes
     * it. Clearing it lets open(main) pick up the page a test opens instead.
     */
    private val main = controller.get().also { shadowOf(it).clearNextStartedActivities() }

    private fun <T : View> view(activity: Activity, id: Int): T = activity.findViewById(id)

    /**
     * Gives the resource id the drawable was created from, which is compared below with R.mipmap
     * ids.
     */
    private fun icon(view: ImageView) = shadowOf(view.drawable).createdFromResId

    private fun tab(index: Int) {
        // The index follows the tab bar's child order, with 0 being tab one.
        view<ViewGroup>(main, R.id.main_tabs).getChildAt(index).performClick()
        idle()
    }

    private fun card(position: Int): View {
        // ViewPager2's first child is its inner RecyclerView; a card not bound there has no
        // holder, and !! then fails.
        val pager = view<ViewPager2>(main, R.id.t1_pager).getChildAt(0) as RecyclerView
        return pager.findViewHolderForAdapterPosition(position)!!.itemView
    }

    private fun likeFirstCard() {
        card(0).findViewById<View>(R.id.t1_add_like).performClick()
        idle()
    }

    private fun savedList(): ActivityController<Activity> {
        view<View>(main, R.id.t1_like_list).performClick()
        return open(main)
    }

    // The texts of a list's rows
    private fun rows(activity: Activity, id: Int) = view<RecyclerView>(activity, id).let { re ->
        (0 until re.childCount).map { (re.getChildAt(it) as TextView).text.toString() }
    }

    @Test
    fun likeSavesCardAndSavedCardsShowAddedOnResume() {
        assertEquals(R.mipmap.add_like, icon(card(0).findViewById(R.id.t1_add_like)))
        likeFirstCard()
        // A second like must not store a second row: the saved titles stay just 早起, and the icon
        // stays added.
        likeFirstCard()
        assertEquals(listOf("早起"), DBHelper(main).queryDB().map { it.title })
        assertEquals(R.mipmap.added_like, icon(card(0).findViewById(R.id.t1_add_like)))

        DBHelper(main).insertDB(Tab1("喝水", "每天喝够八杯水，身体会感谢你。"))
        // The 喝水 row goes in behind the page's back, and on resume the second card must show it as
        // added.
        controller.pause().resume()
        idle()
        assertEquals(R.mipmap.added_like, icon(card(1).findViewById(R.id.t1_add_like)))
    }

    @Test
    fun databaseInsertsQueriesAndDeletesByTitle() {
        val db = DBHelper(main)
        db.insertDB(Tab1("早起", "a"))
        db.insertDB(Tab1("喝水", "b"))
        // Deleting a title that is not stored changes nothing, and rows come back in insertion
        // order, each marked as added.
        db.deleteDB("散步")
        assertEquals(listOf("早起" to "a", "喝水" to "b"), db.queryDB().map { it.title to it.content })
        assertTrue(db.queryDB().all { it.isAdded })
        db.deleteDB("早起")
        assertEquals(listOf("喝水"), db.queryDB().map { it.title })
    }

    @Test
    fun savedListShowsTitlesOrEmptyStateAndBackCloses() {
        val empty = savedList().get()
        // With nothing saved, both empty-state views show and the list has no rows.
        assertEquals(View.VISIBLE, view<View>(empty, R.id.no_like_bg).visibility)
        assertEquals(View.VISIBLE, view<View>(empty, R.id.no_like_text).visibility)
        assertEquals(emptyList<String>(), rows(empty, R.id.frag12_re))

        likeFirstCard()
        // Recreating the saved list must keep one fragment rather than add a second, and must
        // still list 早起.
        val listPage = savedList().recreate()
        val list = listPage.get()
        assertEquals(1, (list as FragmentActivity).supportFragmentManager.fragments.size)
        assertEquals(listOf("早起"), rows(list, R.id.frag12_re))
        assertEquals(View.INVISIBLE, view<View>(list, R.id.no_like_bg).visibility)
        view<View>(list, R.id.frag12_back).performClick()
        assertTrue(list.isFinishing)
    }

    @Test
    fun savedEntryShowsItsTextAndCancelDeletesIt() {
        likeFirstCard()
        val listPage = savedList()
        val list = listPage.get()
        view<RecyclerView>(list, R.id.frag12_re).getChildAt(0).performClick()
        val entry = open(list).get()
        assertEquals("早起", view<TextView>(entry, R.id.frag13_title).text)
        // The saved entry shows the full text of tab one's first card.
        assertEquals("早起一小时，给自己留一段安静的时间，读书、散步或者做一顿早餐。", view<TextView>(entry, R.id.frag13_con).text)
        view<View>(entry, R.id.frag13_back).performClick()
        assertTrue(entry.isFinishing)

        view<RecyclerView>(list, R.id.frag12_re).getChildAt(0).performClick()
        // After recreation, the entry page must still show its title, with just one fragment.
        val again = open(list).recreate().get()
        assertEquals("早起", view<TextView>(again, R.id.frag13_title).text)
        assertEquals(1, (again as FragmentActivity).supportFragmentManager.fragments.size)
        // Tapping cannel_like removes the row from the database and closes the page; once resumed,
        // the list shows no rows and its empty state.
        view<View>(again, R.id.cannel_like).performClick()
        assertTrue(again.isFinishing)
        assertEquals(0, DBHelper(main).queryDB().size)
        listPage.pause().resume()
        idle()
        assertEquals(emptyList<String>(), rows(list, R.id.frag12_re))
        assertEquals(View.VISIBLE, view<View>(list, R.id.no_like_bg).visibility)
    }

    @Test
    fun storiesShowFiveFromAnotherOffsetOnRefresh() {
        // Reads the stories array straight from the app's assets, so the test follows tab2.json.
        val stories = JsonParser.parseReader(main.assets.open("tab2.json").reader()).asJsonObject
            .getAsJsonArray("stories").map { it.asString }
        tab(1)
        // Five stories in a row of tab2.json, from the offset that this returns
        fun offset(): Int {
            val shown = rows(main, R.id.t2_re)
            // If the top row is stories[3], the rows must be stories[3] to stories[7]; subList
            // throws when fewer than five follow the offset.
            return stories.indexOf(shown[0]).also { assertEquals(stories.subList(it, it + 5), shown) }
        }
        val first = offset()
        view<View>(main, R.id.t2_refresh).performClick()
        idle()
        assertNotEquals(first, offset())
    }

    private val tiles get() = view<RecyclerView>(main, R.id.t3_re)

    private fun tapTiles(count: Int) = repeat(count) { tiles.getChildAt(it).performClick() }

    private fun hiddenTiles() = (0 until tiles.childCount).count { tiles.getChildAt(it).visibility == View.INVISIBLE }

    private fun options() = listOf(R.id.left_text, R.id.right_text).map { view<TextView>(main, it).text.toString() }

    // Glide decodes on its own threads
    private fun loaded(picture: ImageView): Any? {
        // Waits up to 100 times at 20 ms each, about two seconds, running the main looper each
        // time so Glide's result lands; gives null if nothing arrived.
        repeat(100) { if (picture.drawable == null) { Thread.sleep(20); idle() } }
        return picture.drawable
    }

    /**
     * The answer dialog lives in TabFrag3's child fragments under tag 1, and this gives null once
     * the dialog is dismissed.
     */
    private fun dialog(activity: Activity) = (activity as FragmentActivity).supportFragmentManager.fragments
        .first { it is TabFrag3 }.childFragmentManager.findFragmentByTag("1") as DialogFragment?

    // Picks the side whose option is (or is not) the answer in tab3.json, and checks the dialog it opens
    private fun choose(right: Boolean) {
        val options = options()
        val left = options[0]
        val question = JsonParser.parseReader(main.assets.open("tab3.json").reader()).asJsonArray
            .map { it.asJsonObject }.first { q -> q["option"].asJsonArray.map { it.asString } == options }
        val answer = question["answer"].asString
        // Taps left when "left is the answer" equals right; for example, left being the answer
        // with right false taps the right side.
        val side = view<ImageView>(main, if ((left == answer) == right) R.id.left_choice else R.id.right_choice)
        side.performClick()
        idle()
        // The tapped side shows right_choice whether or not the pick was correct.
        assertEquals(R.mipmap.right_choice, icon(side))
        val content = dialog(main)!!.requireView()
        assertNotNull(loaded(content.findViewById(R.id.dialog_img)))
        assertEquals("答案是：$answer", content.findViewById<TextView>(R.id.dialog_ans).text)
        // Only the tag icon tells a right pick from a wrong one.
        assertEquals(if (right) R.mipmap.dialog_tag else R.mipmap.dialog_tag_no, icon(content.findViewById(R.id.tag)))
        content.findViewById<View>(R.id.dialog_next).performClick()
        idle()
    }

    @Test
    fun guessThePictureRemovesUpToFourTilesAndAnswers() {
        tab(2)
        tapTiles(1)
        assertEquals(0, hiddenTiles())
        view<View>(main, R.id.t3_start).performClick()
        idle()
        assertNotNull(loaded(view(main, R.id.t3_url)))
        assertEquals(9, tiles.childCount)
        tapTiles(5)
        // Five taps hide only four tiles, and the counter then reads 0 left.
        assertEquals(4, hiddenTiles())
        assertEquals("- 还可去除 0 个方格 -", view<TextView>(main, R.id.t3_num).text)

        val before = options()
        choose(right = true)
        // An answer brings every tile back, resets the counter to 4 and moves on to other options.
        assertEquals(0, hiddenTiles())
        assertEquals("- 还可去除 4 个方格 -", view<TextView>(main, R.id.t3_num).text)
        assertNotEquals(before, options())
        choose(right = false)

        // The answer stays on screen when the activity is recreated under it, and next still closes it
        view<View>(main, R.id.left_choice).performClick()
        idle()
        val answer = dialog(main)!!.requireView().findViewById<TextView>(R.id.dialog_ans).text
        val again = controller.recreate().get()
        idle()
        val content = dialog(again)!!.requireView()
        assertEquals(answer, content.findViewById<TextView>(R.id.dialog_ans).text)
        content.findViewById<View>(R.id.dialog_next).performClick()
        idle()
        assertNull(dialog(again))
    }

    @Test
    fun tabFourShowsItsPage() {
        tab(3)
        val page = (main as FragmentActivity).supportFragmentManager.fragments.first { it is TabFrag4 }
        // isShown needs the page and every one of its ancestors visible.
        assertTrue(page.requireView().isShown)
    }
}
