package com.vallelix

import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder
import java.time.Instant
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/** The server rules jobs 12 to 15 rest on: polls, news read confirmation, events with RSVP, and reminders. */
class NewsPollsEventsAreaTest {

    private val server = TestServer.start()

    private class Answer(val status: Int, val json: JsonObject?)

    private fun token(email: String): String {
        val form = "grant_type=password&client_id=YOUR_CLIENT_ID&client_secret=YOUR_CLIENT_SECRET&username=" +
            URLEncoder.encode(email, "UTF-8") + "&password=secret-password"
        return call("POST", "oauth/v2/token", null, form, form = true).json!!.get("access_token").asString
    }

    private fun call(method: String, path: String, token: String?, body: String? = null, form: Boolean = false): Answer {
        val connection = URL(server.baseUrl + path).openConnection() as HttpURLConnection
        connection.requestMethod = method
        token?.let { connection.setRequestProperty("Authorization", "Bearer $it") }
        if (body != null) {
            connection.doOutput = true
            connection.setRequestProperty("Content-Type", if (form) "application/x-www-form-urlencoded" else "application/json")
            connection.outputStream.use { it.write(body.toByteArray()) }
        }
        val status = connection.responseCode
        val text = (if (status < 400) connection.inputStream else connection.errorStream)?.bufferedReader()?.readText().orEmpty()
        return Answer(status, text.takeIf { it.isNotBlank() }?.let { JsonParser.parseString(it).asJsonObject })
    }

    /** A network with the poll and news rights, an author and two colleagues, each with a token. */
    private fun network(): Pair<String, List<Pair<String, String>>> {
        val network = server.addNetwork("News & polls", permissions = listOf("post_message", "post_poll", "post_news"))
        val users = (1..3).map { TestServer.newUser() }.map { (email, eid) -> server.addMember(network, eid); eid to token(email) }
        return network to users
    }

    private fun pollRequest(network: String, title: String, vararg answers: String) =
        """{"title":"$title","recipient":{"EID":"$network","type":"network"},"answers":[${answers.joinToString(",") { """{"title":"$it"}""" }}]}"""

    @Test
    fun `a poll is voted on, unvoted, locked and ended, and an incomplete poll is refused`() {
        val (network, users) = network()
        val (_, author) = users[0]
        assertEquals(400, call("POST", "networks/$network/polls/", author, pollRequest(network, "", "A", "B")).status)
        assertEquals(400, call("POST", "networks/$network/polls/", author, pollRequest(network, "Lunch?", "Pizza", " ")).status)
        val poll = call("POST", "networks/$network/polls/", author, pollRequest(network, "Lunch?", "Pizza", "Sushi", "Salad")).json!!.get("EID").asString

        fun answers(token: String) = call("GET", "networks/$network/polls/$poll/", token).json!!
        val answerEids = answers(author).getAsJsonArray("answers").map { it.asJsonObject.get("EID").asString }
        assertEquals(3, answerEids.size)
        assertEquals(204, call("POST", "networks/$network/polls/$poll/vote", users[1].second, "answerEID=${answerEids[0]}", form = true).status)
        assertEquals(204, call("POST", "networks/$network/polls/$poll/vote", users[2].second, "answerEID=${answerEids[1]}", form = true).status)
        assertEquals(204, call("POST", "networks/$network/polls/$poll/unvote", users[2].second).status)
        val counted = answers(users[1].second)
        assertEquals(1, counted.get("numVotes").asInt)
        assertEquals(listOf(1, 0, 0), counted.getAsJsonArray("answers").map { it.asJsonObject.get("numVotes").asInt })
        assertTrue(counted.getAsJsonObject("_user").get("hasVoted").asBoolean)

        assertEquals(403, call("POST", "networks/$network/polls/$poll/lock", users[1].second).status)
        assertEquals(204, call("POST", "networks/$network/polls/$poll/lock", author).status)
        assertEquals(403, call("POST", "networks/$network/polls/$poll/vote", users[2].second, "answerEID=${answerEids[2]}", form = true).status)
        assertEquals(204, call("POST", "networks/$network/polls/$poll/end", author).status)
        assertTrue(answers(author).get("ended").asBoolean)
    }

    @Test
    fun `a mandatory news item is marked read and acknowledged`() {
        val (network, users) = network()
        val news = call("POST", "networks/$network/messages/", users[0].second,
            """{"messageType":"news","title":"Big news","body":"Read me","acknowledgeable":true,"commentable":true,"recipients":[{"EID":"$network","type":"network"}]}""")
            .json!!.get("EID").asString
        val reader = users[1].second
        val listed = call("GET", "networks/$network/messages/?type=news", reader).json!!
            .getAsJsonObject("_embedded").getAsJsonArray("messages").map { it.asJsonObject }
        assertEquals(listOf(news), listed.map { it.get("EID").asString })
        assertTrue(listed[0].get("acknowledgeable").asBoolean)
        assertEquals(204, call("POST", "networks/$network/messages/$news/markread", reader).status)
        assertEquals(204, call("POST", "networks/$network/messages/$news/markacknowledged", reader).status)
        val read = call("GET", "networks/$network/messages/$news/", reader).json!!
        assertTrue(read.getAsJsonObject("_user").get("read").asBoolean)
        assertTrue(read.getAsJsonObject("_user").get("acknowledged").asBoolean)
        assertEquals(1, read.get("numAcknowledged").asInt)
    }

    @Test
    fun `events are listed upcoming and past, answered, cancelled and reinstated, with reminders`() {
        val (network, users) = network()
        val (organiser, organiserToken) = users[0]
        val day = 24 * 3600L
        val coming = server.newsPolls.addEvent(network, organiser, "Summer party", Instant.now().plusSeconds(day), Instant.now().plusSeconds(day + 3600), "Garden")
        val past = server.newsPolls.addEvent(network, organiser, "Kick-off", Instant.now().minusSeconds(2 * day), Instant.now().minusSeconds(2 * day - 3600))
        val guest = users[1].second
        fun titles(path: String) = call("GET", "networks/$network/$path", guest).json!!
            .getAsJsonObject("_embedded").getAsJsonArray("messages").map { it.asJsonObject.get("EID").asString }
        assertEquals(listOf(coming), titles("events/"))
        assertEquals(listOf(past), titles("events/past/"))

        assertEquals(204, call("POST", "networks/$network/messages/$coming/rsvp", guest, "status=yes", form = true).status)
        val event = call("GET", "networks/$network/messages/$coming/", guest).json!!
        assertEquals(1, event.getAsJsonObject("event").getAsJsonObject("responderCounts").get("yes").asInt)
        assertEquals("yes", event.getAsJsonObject("_user").get("rsvp").asString)

        assertEquals(403, call("POST", "networks/$network/messages/$coming/cancel", guest).status)
        assertEquals(204, call("POST", "networks/$network/messages/$coming/cancel", organiserToken).status)
        assertEquals(403, call("POST", "networks/$network/messages/$coming/rsvp", guest, "status=no", form = true).status)
        assertEquals(204, call("POST", "networks/$network/messages/$coming/reinstate", organiserToken).status)
        assertFalse(call("GET", "networks/$network/messages/$coming/", guest).json!!.getAsJsonObject("event").get("canceled").asBoolean)

        assertEquals(200, call("POST", "networks/$network/events/$coming/reminders/", guest, """{"reminders":[{"minutesBefore":60},{"minutesBefore":15}]}""").status)
        val reminders = call("GET", "networks/$network/messages/$coming/", guest).json!!.getAsJsonObject("_user").getAsJsonArray("reminders")
        assertEquals(listOf(15, 60), reminders.map { it.asJsonObject.get("minutesBefore").asInt })
        assertEquals(400, call("POST", "networks/$network/events/$coming/reminders/", guest, """{"reminders":[{"minutesBefore":7}]}""").status)

        call("POST", "networks/$network/event-reminder-settings/", guest, """{"reminders":[{"minutesBefore":1440}]}""")
        val defaults = call("GET", "networks/$network/event-reminder-settings/", guest).json!!.getAsJsonArray("data").map { it.asJsonObject }
        assertEquals(listOf(1440), defaults.filter { it.get("enabled").asBoolean }.map { it.get("minutesBefore").asInt })
    }
}
