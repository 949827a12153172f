// Stand-in for the game server: the callable function "fetchGames" in region europe-west1, which the Firebase
// Functions stand-in (FirebaseFunctions / HttpsCallableReference) calls. It answers from a JSON file of puzzles, a list of
// {"id": string, "grade": 1..5, "seed": 81 chars row by row, '0' for a blank}: the classpath resource /puzzles.json
// (stubs/puzzles.json), or the file named by the system property "sudoku.puzzles". Request data {"grade": n};
// the result is the list of that grade's games, decoded the way the Firebase client decodes a callable's JSON
// (objects → Map, arrays → List, whole numbers → Integer/Long). It filters by grade and computes nothing else.
// A file that cannot be read fails as an unreachable network does: FirebaseFunctionsException UNAVAILABLE.
package gameserver;

import com.google.firebase.functions.FirebaseFunctionsException;
import com.google.firebase.functions.FirebaseFunctionsException.Code;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class GameServer {
    public static final String REGION = "europe-west1";
    public static final String FETCH_GAMES = "fetchGames";
    /** System property naming another puzzle file (a path). */
    public static final String PUZZLES_PROPERTY = "sudoku.puzzles";
    /** Classpath resource used when the property is not set. */
    public static final String DEFAULT_PUZZLES = "/puzzles.json";

    private GameServer() {
    }

    /** Runs the callable `name` deployed in `region` with the request `data`; returns the callable's result. */
    public static Object handle(String region, String name, Object data) throws FirebaseFunctionsException {
        if (!REGION.equals(region) || !FETCH_GAMES.equals(name)) {
            throw new FirebaseFunctionsException("NOT_FOUND", Code.NOT_FOUND, null);
        }
        Object grade = data instanceof Map ? ((Map<?, ?>) data).get("grade") : null;
        if (!(grade instanceof Number)) {
            throw new FirebaseFunctionsException("grade must be a number", Code.INVALID_ARGUMENT, null);
        }
        List<Object> games = new ArrayList<>();
        for (Object game : readPuzzles()) {
            Object gameGrade = game instanceof Map ? ((Map<?, ?>) game).get("grade") : null;
            if (gameGrade instanceof Number && ((Number) gameGrade).doubleValue() == ((Number) grade).doubleValue()) {
                games.add(game);
            }
        }
        return games;
    }

    private static List<?> readPuzzles() throws FirebaseFunctionsException {
        String path = System.getProperty(PUZZLES_PROPERTY);
        JsonElement json;
        try (InputStream in = path != null ? new FileInputStream(path) : GameServer.class.getResourceAsStream(DEFAULT_PUZZLES)) {
            if (in == null) {
                throw new IOException("no resource " + DEFAULT_PUZZLES);
            }
            Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8);
            json = JsonParser.parseReader(reader);
        } catch (IOException e) {
            throw new FirebaseFunctionsException("UNAVAILABLE", Code.UNAVAILABLE, null, e);
        } catch (JsonParseException e) {
            throw new FirebaseFunctionsException("the puzzle file is not JSON", Code.INTERNAL, null, e);
        }
        if (!json.isJsonArray()) {
            throw new FirebaseFunctionsException("the puzzle file is not a list", Code.INTERNAL, null);
        }
        return (List<?>) decode(json);
    }

    private static Object decode(JsonElement json) {
        if (json.isJsonArray()) {
            List<Object> list = new ArrayList<>();
            for (JsonElement element : (JsonArray) json) {
                list.add(decode(element));
            }
            return list;
        }
        if (json.isJsonObject()) {
            Map<String, Object> map = new HashMap<>();
            for (Map.Entry<String, JsonElement> entry : ((JsonObject) json).entrySet()) {
                map.put(entry.getKey(), decode(entry.getValue()));
            }
            return map;
        }
        if (json.isJsonNull()) {
            return null;
        }
        JsonPrimitive primitive = (JsonPrimitive) json;
        if (primitive.isBoolean()) {
            return primitive.getAsBoolean();
        }
        if (primitive.isNumber()) {
            BigDecimal number = primitive.getAsBigDecimal();
            try {
                long whole = number.longValueExact();
                return whole == (int) whole ? (Object) (int) whole : (Object) whole;
            } catch (ArithmeticException notWhole) {
                return number.doubleValue();
            }
        }
        return primitive.getAsString();
    }
}
