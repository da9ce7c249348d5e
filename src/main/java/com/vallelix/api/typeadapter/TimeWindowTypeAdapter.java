/*
 * Reads and writes MessageResponse.TimeWindow for Gson as a JSON object of four strings: date,
 * time, timeZoneOffset and timeZone. Writing splits the window's ZonedDateTime into ISO date,
 * local time and offset id, and copies timeZone unchanged. Reading collects the four fields in any
 * order, rebuilds the ZonedDateTime through getDateTime, and passes timeZone through separately.
 */
package com.vallelix.api.typeadapter;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.vallelix.module.data.model.api.response.MessageResponse;

import java.time.LocalDate;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;

import java.io.IOException;

public class TimeWindowTypeAdapter extends TypeAdapter<MessageResponse.TimeWindow> {
    @Override
    public void write(JsonWriter out, MessageResponse.TimeWindow value) throws IOException {
        ZonedDateTime dateTime = value.getDateTime();
        String timeZone = value.getTimeZone();
        String date = dateTime.toLocalDate().toString();
        // LocalTime.toString omits zero seconds, so nine o'clock is written as "09:00".
        // ISO_DATE_TIME accepts both forms on read.
        String time = dateTime.toLocalTime().toString();
        // The offset id is "Z" for UTC and otherwise looks like "+02:00", so it can be appended
        // straight after the time on read.
        String timeZoneOffset = dateTime.getOffset().getId();
        out.beginObject();
        out.name("date").value(date);
        out.name("time").value(time);
        out.name("timeZoneOffset").value(timeZoneOffset);
        out.name("timeZone").value(timeZone);
        out.endObject();
    }

    @Override
    public MessageResponse.TimeWindow read(JsonReader in) throws IOException {
        String date = null;
        String time = null;
        String timeZoneOffset = null;
        String timeZone = null;

        if (in.peek() == JsonToken.NULL) {
            in.nextNull();
            return null;
        }
        in.beginObject();
        while (in.hasNext()) {
            String key = in.nextName();
            switch (key) {
                case "date":
                    date = in.nextString();
                    break;
                case "time":
                    time = in.nextString();
                    break;
                case "timeZoneOffset":
                    timeZoneOffset = in.nextString();
                    break;
                case "timeZone":
                    timeZone = in.nextString();
                    break;
                // Unknown keys are skipped so that extra fields don't break parsing. A missing key
                // leaves its variable null.
                default:
                    in.skipValue();
                    break;
            }
        }
        in.endObject();

        ZonedDateTime dateTime = getDateTime(date, time, timeZoneOffset);

        return new MessageResponse.TimeWindow(timeZone, dateTime);
    }

    /**
     * Without a time or offset the window starts at the beginning of the date in the system zone.
     */
    private ZonedDateTime getDateTime(String date, String time, String timeZoneOffset) {
        // An exact instant needs both time and offset. If either is null, the other is ignored and
        // only the date is used.
        if (time == null || timeZoneOffset == null) {
            return LocalDate.parse(date, DateTimeFormatter.ISO_DATE)
                    .atStartOfDay()
                    .atZone(ZoneId.systemDefault());
        } else {
            // For example, time "09:30" and offset "+01:00" yield the date followed by
            // "T09:30+01:00", which is then parsed as one ISO value.
            String stringValue = String.format("%sT%s%s", date, time, timeZoneOffset);
            return ZonedDateTime.parse(stringValue, DateTimeFormatter.ISO_DATE_TIME);
        }
    }
}
