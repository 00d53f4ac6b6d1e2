package markingserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import javax.xml.parsers.DocumentBuilderFactory;

/**
 * Stand-in for the marking server, which can't be had here: the SOAP service Appdatacenter
 * (namespace http://webservice.app.com/, parameters arg0, arg1 ...) and the answer-sheet images
 * it serves, on the JDK's HTTP server. The users, subjects, paper signs, questions, papers and
 * earlier marks come from seed.json beside this file; all state stays in memory and every answer
 * is computed from it. Each method answers a JSON array holding one {codeid, message, authtoken};
 * codeid "0001" is success and message is JSON text.
 * Start: mvn -q compile exec:java -Dexec.mainClass=markingserver.MarkingServer [-Dexec.args=PORT]
 */
public class MarkingServer {
    static final Path DIR = Path.of("stubs", "markingserver");
    private static final String OK = "0001", DENIED = "0002", UNKNOWN_SUBJECT = "0003", REFUSED = "0004";

    private final Gson gson = new Gson();
    private final JsonObject seed;
    private final JsonArray marks;
    private final Map<String, String> tokens = new HashMap<>();

    private MarkingServer(JsonObject seed) {
        this.seed = seed;
        this.marks = seed.getAsJsonArray("marks");
    }

    public static void main(String[] args) throws IOException {
        HttpServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8800);
        System.out.println("marking server on 127.0.0.1:" + server.getAddress().getPort());
    }

    /** Starts a server with fresh seed data on 127.0.0.1; port 0 takes a free one. */
    public static HttpServer start(int port) throws IOException {
        MarkingServer marking = new MarkingServer(
                JsonParser.parseString(Files.readString(DIR.resolve("seed.json"))).getAsJsonObject());
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/Appdatacenter/AppdatacenterImpPort", marking::soap);
        server.createContext("/Appdatacenter/showimage", exchange -> {
            // the path arrives URL-encoded twice, behind "../../../"
            String path = exchange.getRequestURI().getRawQuery().replaceFirst("^path=", "");
            path = URLDecoder.decode(URLDecoder.decode(path, StandardCharsets.UTF_8), StandardCharsets.UTF_8);
            image(exchange, path.replaceFirst("^(\\.\\./)+", ""));
        });
        server.createContext("/", exchange -> image(exchange, exchange.getRequestURI().getPath().substring(1)));
        server.start();
        return server;
    }

    private static void image(HttpExchange exchange, String imgurl) throws IOException {
        Path file = DIR.resolve(imgurl);
        if (Files.isRegularFile(file)) {
            exchange.getResponseHeaders().set("Content-Type", "image/png");
            send(exchange, 200, Files.readAllBytes(file));
        } else {
            send(exchange, 404, new byte[0]);
        }
    }

    private static void send(HttpExchange exchange, int status, byte[] body) throws IOException {
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private void soap(HttpExchange exchange) throws IOException {
        String method;
        List<String> args = new ArrayList<>();
        try {
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            factory.setNamespaceAware(true);
            Node body = factory.newDocumentBuilder().parse(exchange.getRequestBody())
                    .getElementsByTagNameNS("*", "Body").item(0);
            Element call = firstElement(body.getFirstChild());
            method = call.getLocalName();
            for (Element arg = firstElement(call.getFirstChild()); arg != null; arg = firstElement(arg.getNextSibling()))
                args.add(arg.getTextContent());
        } catch (Exception e) {
            fault(exchange, "unreadable SOAP request: " + e);
            return;
        }
        String answer;
        synchronized (this) {
            answer = answer(method, args);
        }
        if (answer == null) {
            fault(exchange, "unknown method " + method);
            return;
        }
        send(exchange, 200, envelope("<ns2:" + method + "Response xmlns:ns2=\"http://webservice.app.com/\"><return>"
                + escape(answer) + "</return></ns2:" + method + "Response>"));
    }

    private static Element firstElement(Node node) {
        while (node != null && node.getNodeType() != Node.ELEMENT_NODE)
            node = node.getNextSibling();
        return (Element) node;
    }

    private static void fault(HttpExchange exchange, String message) throws IOException {
        send(exchange, 500, envelope("<S:Fault><faultcode>S:Client</faultcode><faultstring>" + escape(message)
                + "</faultstring></S:Fault>"));
    }

    private static byte[] envelope(String body) {
        return ("<?xml version=\"1.0\" encoding=\"UTF-8\"?><S:Envelope xmlns:S=\"http://schemas.xmlsoap.org/soap/envelope/\">"
                + "<S:Body>" + body + "</S:Body></S:Envelope>").getBytes(StandardCharsets.UTF_8);
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    private String reply(String codeid, JsonElement message, String authtoken) {
        JsonObject response = new JsonObject();
        response.addProperty("codeid", codeid);
        response.addProperty("message", gson.toJson(message));
        response.addProperty("authtoken", authtoken);
        JsonArray array = new JsonArray();
        array.add(response);
        return gson.toJson(array);
    }

    private String note(String codeid, String message) {
        return reply(codeid, gson.toJsonTree(message), null);
    }

    /** The answer to one call, or null for a method this server doesn't have. */
    private String answer(String method, List<String> args) {
        switch (method) {
            case "UserLogin": {
                JsonObject user = find("users", "userid", args.get(0));
                if (user == null || !user.get("password").getAsString().equals(args.get(1)))
                    return note(DENIED, "用户名或密码错误");
                String token = UUID.randomUUID().toString();
                tokens.put(token, args.get(0));
                return reply(OK, gson.toJsonTree("登录成功"), token);
            }
            case "GetSubjectstatus": {
                JsonObject subject = find("subjects", "subjectid", args.get(0));
                return subject == null ? note(UNKNOWN_SUBJECT, "科目不存在")
                        : note(OK, subject.get("status").getAsString());
            }
            case "GetTestpaperSign":
                return reply(OK, seed.get("signs"), null);
            default:
                break;
        }
        String userid = args.get(0);
        if (!userid.equals(tokens.get(args.get(1))))
            return note(DENIED, "登录已失效，请重新登录");
        switch (method) {
            case "UserLogout":
                tokens.remove(args.get(1));
                return note(OK, "已退出");
            case "GetUserinfo": {
                JsonObject user = find("users", "userid", userid).deepCopy();
                user.remove("password");
                return reply(OK, list(user), null);
            }
            case "GetUsertaskqueinfo":
                return reply(OK, questions(args.get(2)), null);
            case "GetExamtaskinfo": {
                for (JsonElement paper : seed.getAsJsonArray("papers")) {
                    JsonObject p = paper.getAsJsonObject();
                    if (p.get("queid").getAsString().equals(args.get(3)) && questionOf(p, args.get(2)) != null
                            && find("marks", "secretid", p.get("secretid").getAsString()) == null)
                        return reply(OK, list(p), null);
                }
                return reply(OK, new JsonArray(), null);
            }
            case "SaveNormalScore": {
                JsonObject score = JsonParser.parseString(args.get(2)).getAsJsonObject();
                String secretid = score.get("secretid").getAsString();
                if (find("papers", "secretid", secretid) == null)
                    return note(REFUSED, "试卷不存在");
                if (find("marks", "secretid", secretid) != null)
                    return note(REFUSED, "该试卷已评");
                JsonObject mark = new JsonObject();
                mark.addProperty("userid", userid);
                mark.add("secretid", score.get("secretid"));
                setScore(mark, score);
                mark.addProperty("submittime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
                marks.add(mark);
                return note(OK, "保存成功");
            }
            case "GetAlreadymarklist": {
                // newest first: the app takes index 0 as the latest
                JsonArray list = new JsonArray();
                for (int i = marks.size() - 1; i >= 0; i--) {
                    JsonObject mark = marks.get(i).getAsJsonObject();
                    JsonObject question = questionOf(paperOf(mark), args.get(2));
                    if (!mark.get("userid").getAsString().equals(userid) || question == null)
                        continue;
                    JsonObject row = new JsonObject();
                    row.add("secretid", mark.get("secretid"));
                    row.add("firstmark", mark.get("score"));
                    JsonObject sign = find("signs", "signid", mark.get("signid").getAsString());
                    row.addProperty("signname", sign == null ? "" : sign.get("signname").getAsString());
                    row.add("submittime", mark.get("submittime"));
                    row.add("quename", question.get("quename"));
                    list.add(row);
                }
                return reply(OK, list, null);
            }
            case "GetAlreadmarkinfo": {
                JsonObject mark = markOf(userid, args.get(3));
                JsonObject paper = mark == null ? null : paperOf(mark);
                JsonObject question = paper == null ? null : questionOf(paper, args.get(2));
                if (question == null)
                    return note(REFUSED, "没有该试卷的评分");
                JsonObject info = question.deepCopy();
                paper.entrySet().forEach(entry -> info.add(entry.getKey(), entry.getValue()));
                info.add("firstmark", mark.get("score"));
                info.add("firstsmallmark", mark.get("smallscore"));
                return reply(OK, list(info), null);
            }
            case "SaveAlreadmarknewscore": {
                JsonObject score = JsonParser.parseString(args.get(2)).getAsJsonObject();
                JsonObject mark = markOf(userid, score.get("secretid").getAsString());
                if (mark == null)
                    return note(REFUSED, "没有该试卷的评分");
                setScore(mark, score);
                return note(OK, "保存成功");
            }
            case "GetWorkprogress": {
                JsonArray progress = new JsonArray();
                for (JsonElement question : questions(args.get(2))) {
                    String queid = question.getAsJsonObject().get("queid").getAsString();
                    int taskcount = 0, wanchengtotal = 0, teacount = 0;
                    double total = 0, teatotal = 0;
                    for (JsonElement paper : seed.getAsJsonArray("papers")) {
                        if (!paper.getAsJsonObject().get("queid").getAsString().equals(queid))
                            continue;
                        taskcount++;
                        JsonObject mark = find("marks", "secretid", paper.getAsJsonObject().get("secretid").getAsString());
                        if (mark == null)
                            continue;
                        double score = Double.parseDouble(mark.get("score").getAsString());
                        wanchengtotal++;
                        total += score;
                        if (mark.get("userid").getAsString().equals(userid)) {
                            teacount++;
                            teatotal += score;
                        }
                    }
                    JsonObject row = new JsonObject();
                    row.addProperty("queid", queid);
                    row.add("quename", question.getAsJsonObject().get("quename"));
                    row.addProperty("taskcount", taskcount);
                    row.addProperty("wanchengtotal", wanchengtotal);
                    row.addProperty("reat", taskcount == 0 ? 0 : wanchengtotal * 100.0 / taskcount);
                    row.addProperty("avg", String.format("%.2f", wanchengtotal == 0 ? 0 : total / wanchengtotal));
                    row.addProperty("teacount", teacount);
                    row.addProperty("teaavg", String.format("%.2f", teacount == 0 ? 0 : teatotal / teacount));
                    progress.add(row);
                }
                return reply(OK, progress, null);
            }
            default:
                return null;
        }
    }

    private static void setScore(JsonObject mark, JsonObject score) {
        mark.add("score", score.get("score"));
        mark.add("smallscore", score.get("smallscore"));
        mark.add("signid", score.get("signid"));
    }

    private static JsonArray list(JsonElement element) {
        JsonArray array = new JsonArray();
        array.add(element);
        return array;
    }

    /** The first object of the seed's array whose field has that value, or null. */
    private JsonObject find(String array, String field, String value) {
        for (JsonElement element : seed.getAsJsonArray(array)) {
            if (element.getAsJsonObject().get(field).getAsString().equals(value))
                return element.getAsJsonObject();
        }
        return null;
    }

    private JsonObject markOf(String userid, String secretid) {
        JsonObject mark = find("marks", "secretid", secretid);
        return mark != null && mark.get("userid").getAsString().equals(userid) ? mark : null;
    }

    private JsonObject paperOf(JsonObject mark) {
        return find("papers", "secretid", mark.get("secretid").getAsString());
    }

    /** The paper's question where it belongs to that subject, or null. */
    private JsonObject questionOf(JsonObject paper, String subjectid) {
        JsonObject question = find("questions", "queid", paper.get("queid").getAsString());
        return question != null && question.get("subjectid").getAsString().equals(subjectid) ? question : null;
    }

    private JsonArray questions(String subjectid) {
        JsonArray list = new JsonArray();
        for (JsonElement question : seed.getAsJsonArray("questions")) {
            if (question.getAsJsonObject().get("subjectid").getAsString().equals(subjectid))
                list.add(question);
        }
        return list;
    }
}
