/*
 * A Gson adapter that writes a Difficulty as its value number and reads it back. JSON null maps to
 * null in both directions. A fractional or unknown number becomes a JsonParseException naming the
 * JSON path.
 */
package adapters;

import com.google.gson.JsonParseException;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import game.Game;

import java.io.IOException;

/** A Difficulty as its number (1..5), as the server sends it and the stats preferences store it; reads 3 and 3.0. */
public class DifficultyTypeAdapter extends TypeAdapter<Game.Difficulty> {

    @Override
    public void write(JsonWriter out, Game.Difficulty difficulty) throws IOException {
        if (difficulty == null) {
            out.nullValue();
        } else {
            out.value(difficulty.value);
        }
    }

    @Override
    public Game.Difficulty read(JsonReader in) throws IOException {
        if (in.peek() == JsonToken.NULL) {
            in.nextNull();
            return null;
        }
        // The path is taken before the value is consumed, so error messages point at the grade
        // itself.
        String path = in.getPath();
        double number = in.nextDouble();
        // The cast truncates, so 3.0 passes the check below while 3.5 becomes 3 and fails it.
        int value = (int) number;
        if (value != number) {
            throw new JsonParseException("grade " + number + " is not a whole number at " + path);
        }
        try {
            return Game.Difficulty.fromValue(value);
        } catch (IllegalArgumentException e) {
            throw new JsonParseException("unknown grade " + value + " at " + path, e);
        }
    }
}
