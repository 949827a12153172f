/*
 * Converts games to and from the server's JSON object with Gson's streaming API. write emits id,
 * grade and seed, and hands the grade to DifficultyTypeAdapter so that both directions share one
 * encoding. read collects the three keys in any order and builds the game only once the object is
 * closed, failing when any of them is absent.
 */
package service;

import adapters.DifficultyTypeAdapter;

import com.google.gson.JsonParseException;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import game.Game;

import java.io.IOException;

/**
 * A game as the server sends it: {"id": string, "grade": 1..5, "seed": 81 chars}. Keys are read by name in any
 * order and unknown keys are skipped; the result is a NEW game with an empty undo stack.
 */
public class GameTypeAdapter extends TypeAdapter<Game> {
    private final DifficultyTypeAdapter difficultyAdapter = new DifficultyTypeAdapter();

    @Override
    public void write(JsonWriter out, Game game) throws IOException {
        if (game == null) {
            out.nullValue();
            return;
        }
        out.beginObject();
        out.name("id").value(game.id);
        out.name("grade");
        difficultyAdapter.write(out, game.grade);
        out.name("seed").value(game.seed);
        out.endObject();
    }

    @Override
    public Game read(JsonReader in) throws IOException {
        if (in.peek() == JsonToken.NULL) {
            in.nextNull();
            return null;
        }
        // The path is taken before beginObject, so a failure names the object's own position
        // rather than one of its keys.
        String path = in.getPath();
        String id = null;
        Game.Difficulty grade = null;
        String seed = null;
        in.beginObject();
        while (in.hasNext()) {
            String name = in.nextName();
            // An explicit JSON null counts as absent, so a null id, grade or seed ends in the
            // missing-key error below rather than a Gson type error.
            if (in.peek() == JsonToken.NULL) {
                in.nextNull();
                continue;
            }
            switch (name) {
                case "id":
                    id = in.nextString();
                    break;
                case "grade":
                    grade = difficultyAdapter.read(in);
                    break;
                case "seed":
                    seed = in.nextString();
                    break;
                default:
                    in.skipValue();
            }
        }
        in.endObject();
        if (id == null || grade == null || seed == null) {
            throw new JsonParseException("a game needs id, grade and seed at " + path);
        }
        return new Game(id, grade, seed);
    }
}
