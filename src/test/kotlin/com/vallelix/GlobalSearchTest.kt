/*
 * Exercises global search end to end with Robolectric against the test server. The first test
 * builds a network with a colleague, a group and four updates, then opens search from the main
 * screen's menu. It reads the screen's view model state to check suggestions while typing and
 * per-category results after submitting. It then checks the drill-down screen for updates, opening
 * a user result, and the empty state. The second test covers the drill-down's paging for
 * twenty-five hits, and a comment hit that opens its poll.
 */
package com.vallelix

import android.content.Intent
import android.os.Looper
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.vallelix.feature.search.global.GlobalSearchActivity
import com.vallelix.feature.search.global.GlobalSearchDetailActivity
import com.vallelix.feature.search.global.SearchItemUiModel
import com.vallelix.feature.search.global.SuggestionUiModel
import com.vallelix.feature.search.global.results.GlobalSearchResultsViewModel
import com.vallelix.feature.user.profile.UserActivity
import com.vallelix.ui.activities.LoginActivity
import com.vallelix.ui.activities.MainActivity
import com.vallelix.ui.activities.SelectNetworkActivity
import nl.vallelix.mytao.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Global search from the main screen's search action against the stand-in's search and suggest. */
@RunWith(RobolectricTestRunner::class)
class GlobalSearchTest : AppTest() {

    @Test
    fun searchShowsSuggestionsResultsDrillDownAndTheEmptyState() {
        val (email, user, network) = TestServer.newMember("Search")
        val colleague = TestServer.newUser().second.also { server.addMember(network, it) }
        // The group and the four updates contain "Tester", which gives group and update hits. The
        // four updates are also the count the drill-down expects further on.
        server.people.addGroup(network, "Tester club")
        repeat(4) { server.stream.addMessage(network, colleague, "Tester meetup number $it") }

        val main = openMainScreen(email, "Search")
        shadowOf(main).clickMenuItem(R.id.action_search)
        // The search action starts GlobalSearchActivity through an intent, and the test builds the
        // activity from that intent.
        val intent = shadowOf(main).nextStartedActivity
        assertEquals(GlobalSearchActivity::class.java.name, intent.component!!.className)
        val search = Robolectric.buildActivity(GlobalSearchActivity::class.java, intent).setup().get()
        // Asking a provider with the same activity and factory returns the instance the activity
        // already uses, so the test reads the live state.
        val viewModel = ViewModelProvider(search, search.viewModelFactory)[GlobalSearchResultsViewModel::class.java]
        val list = search.findViewById<RecyclerView>(R.id.resultsRecyclerView)
        // items reads the current state on every call and treats an absent state as an empty list.
        fun items() = viewModel.uiState.value?.items.orEmpty()

        val searchView = shadowOf(search).optionsMenu.findItem(R.id.search).actionView as SearchView
        // results reduces the items to the set of result categories present.
        fun results() = items().filterIsInstance<SearchItemUiModel>().map { it.type }.toSet()

        // Typing shows suggestions of several kinds
        searchView.setQuery("Test", false)
        // At least two distinct suggestion types must appear for "Test".
        waitUntil { items().filterIsInstance<SuggestionUiModel>().map { it.type }.toSet().size >= 2 }

        // Typed and submitted at once: results per category, and they stay once the typing's late change arrives
        searchView.setQuery("Tester", true)
        waitUntil { results().containsAll(listOf(SearchItemUiModel.SearchItemType.USER, SearchItemUiModel.SearchItemType.GROUP, SearchItemUiModel.SearchItemType.UPDATE)) }
        // Forty rounds of advancing the main looper 10 ms and sleeping 10 ms give late work about
        // 400 ms to land. UPDATE results must still be present after that.
        repeat(40) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10)); Thread.sleep(10) }
        assertTrue(SearchItemUiModel.SearchItemType.UPDATE in results())

        // A category's filter chip drills down
        val filters = search.findViewById<RecyclerView>(R.id.filtersRecyclerView)
        // chip finds the filter row labeled with the updates section title. It returns null while
        // that row isn't rendered yet.
        fun chip() = (0 until filters.childCount).map { filters.getChildAt(it) as TextView }.firstOrNull { it.text == search.getString(R.string.SEARCH_SECTION_UPDATES) }
        waitUntil { chip()?.isShown == true }
        chip()!!.performClick()
        // peekNextStartedActivity leaves the intent queued, so nextStartedActivity can take it on
        // the next line.
        waitUntil { shadowOf(search).peekNextStartedActivity() != null }
        val drill = shadowOf(search).nextStartedActivity
        assertEquals(GlobalSearchDetailActivity::class.java.name, drill.component!!.className)
        val detail = Robolectric.buildActivity(GlobalSearchDetailActivity::class.java, drill).setup().get()
        val rows = detail.findViewById<RecyclerView>(R.id.resultsRecyclerView)
        // The detail screen must list exactly the four updates added at the start.
        waitUntil { rows.adapter?.itemCount == 4 }

        // A result opens its screen
        val person = items().filterIsInstance<SearchItemUiModel>().first { it.type == SearchItemUiModel.SearchItemType.USER }
        // The click goes through the view model with the network id, which skips finding the row
        // in the list. A USER item must open UserActivity.
        viewModel.onItemClicked(person, network)
        waitUntil { shadowOf(search).peekNextStartedActivity() != null }
        assertEquals(UserActivity::class.java.name, shadowOf(search).nextStartedActivity.component!!.className)

        // No match: the empty state
        viewModel.submitQuery("zzzz-nothing")
        // The state is checked first and the empty text's visibility second, because the view
        // follows the state.
        waitUntil { viewModel.uiState.value?.isEmpty == true }
        waitUntil { search.findViewById<TextView>(R.id.emptyTextView).visibility == android.view.View.VISIBLE }
        // Typing earlier sent suggest requests to the member's network.
        assertTrue(server.requests().any { it.startsWith("GET networks/$network/suggest") })
    }

    @Test
    fun drillDownPagesThroughAllHitsOfACategoryAndOpensAComment() {
        val (email, user, network) = TestServer.newMember("Paging")
        // All twenty-five updates match "quarterly" regardless of case. The reply on the poll is a
        // comment hit, and the deleted update is excluded.
        repeat(25) { server.stream.addMessage(network, user, "Quarterly report part $it") }
        val poll = server.stream.addMessage(network, user, "Lunch?", messageType = "poll")
        server.stream.addMessage(network, user, "The quarterly numbers look fine", parentEid = poll)
        server.stream.addMessage(network, user, "Quarterly draft", messageType = "update").also {
            server.stream.messages.getValue(it).deletedBy = user
        }

        val main = openMainScreen(email, "Paging")
        val detail = Robolectric.buildActivity(
            GlobalSearchDetailActivity::class.java,
            GlobalSearchDetailActivity.getIntent(main, SearchItemUiModel.SearchItemType.UPDATE, "quarterly")
        ).setup().get()
        val rows = detail.findViewById<RecyclerView>(R.id.resultsRecyclerView)
        val more = detail.findViewById<Button>(R.id.loadMoreButton)
        // A page of 20 of the 25 visible updates (the deleted one is not found), then the rest
        waitUntil { rows.adapter?.itemCount == 20 && more.visibility == android.view.View.VISIBLE }
        // The title counts all twenty-five hits. It is uppercased so the check ignores the label's
        // case.
        assertEquals("UPDATES (25)", detail.findViewById<TextView>(R.id.titleTextView).text.toString().uppercase())
        more.performClick()
        waitUntil { rows.adapter?.itemCount == 25 }
        // Once all twenty-five rows are shown, no more hits remain and the button hides.
        waitUntil { more.visibility != android.view.View.VISIBLE }

        // A comment hit opens the poll it belongs to
        val comments = Robolectric.buildActivity(
            GlobalSearchDetailActivity::class.java,
            GlobalSearchDetailActivity.getIntent(main, SearchItemUiModel.SearchItemType.COMMENT, "quarterly")
        ).setup().get()
        val commentRows = comments.findViewById<RecyclerView>(R.id.resultsRecyclerView)
        // childCount counts the rendered rows, so exactly one comment row is shown.
        waitUntil { commentRows.childCount == 1 }
        commentRows.getChildAt(0).performClick()
        waitUntil { shadowOf(comments).peekNextStartedActivity() != null }
        assertTrue(shadowOf(comments).nextStartedActivity.component!!.className.endsWith("PollDetailActivity"))
    }
}
