/*
 * Stand-in for the maker's backend (api.example, activity.example), which can't be had here: it computes
 * each answer from stubs/backend/data.json as {"code":200,"msg":"...","data":...}; code 404 when not found.
 */
package stub.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.math.BigDecimal;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Comparator;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import static java.nio.charset.StandardCharsets.UTF_8;

public class BackendServer
{
    public final JsonObject data;
    public volatile String lastRequest;
    private final HttpServer server;

    public BackendServer(int port) throws IOException {
        data = JsonParser.parseString(Files.readString(Paths.get("stubs/backend/data.json"))).getAsJsonObject();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/yg-api/", this::answer);
        server.start();
    }

    public String base() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private void answer(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String body = new String(exchange.getRequestBody().readAllBytes(), UTF_8);
        lastRequest = path + " " + body;
        String last = path.substring(path.lastIndexOf('/') + 1);
        JsonElement found = null;
        if (path.endsWith("/wechatApp/getDownloadUserInfo")) {
            found = data.get("user");
        } else if (path.endsWith("/approval/getMyOrderDetailIncome")) {
            found = income(JsonParser.parseString(body).getAsJsonObject());
        } else if (path.contains("/approval/getOrderDetailRecord/")) {
            found = new JsonArray();
            records().filter(record -> record.get("type").getAsString().equals(last))
                    .sorted(Comparator.comparing((JsonObject record) -> record.get("createTime").getAsString()).reversed())
                    .forEach(found.getAsJsonArray()::add);
        } else if (path.endsWith("/common/adShow/getWechatUrlList")) {
            found = data.get("wechatUrls");
        } else if (path.endsWith("/common/adShow/getActiveList")) {
            found = data.get("activities");
        } else if (path.contains("/common/adShow/getActiveDetail/")) {
            found = data.getAsJsonObject("details").get(last);
        }
        JsonObject envelope = new JsonObject();
        envelope.addProperty("code", found == null ? 404 : 200);
        envelope.addProperty("msg", found == null ? "未找到" : "成功");
        envelope.add("data", found);
        byte[] bytes = envelope.toString().getBytes(UTF_8);
        exchange.sendResponseHeaders(200, bytes.length);
        exchange.getResponseBody().write(bytes);
        exchange.close();
    }

    private JsonObject income(JsonObject range) {
        BigDecimal[] money = {BigDecimal.ZERO, BigDecimal.ZERO};
        String start = range.get("startTime").getAsString();
        String end = range.get("endTime").getAsString();
        List<JsonObject> dated = records().filter(record -> {
            String date = record.get("createTime").getAsString();
            return date.compareTo(start) >= 0 && date.compareTo(end) <= 0;
        }).collect(Collectors.toList());
        for (JsonObject record : dated) {
            int status = record.get("status").getAsInt();
            money[status] = money[status].add(record.get("money").getAsBigDecimal());
        }
        JsonObject income = new JsonObject();
        income.addProperty("beingIncome", money[0]);
        income.addProperty("finishIncome", money[1]);
        income.addProperty("orderNumber", dated.size());
        return income;
    }

    private Stream<JsonObject> records() {
        return data.getAsJsonArray("records").asList().stream().map(JsonElement::getAsJsonObject);
    }
}
