// Stand-in for the identity-verification (eKYC) server that the capture screens call through
// IdgApiClient, one POST endpoint per URL_* launch extra: upload an image (URL_UPLOAD_IMAGE), card
// liveness (URL_LIVENESS_CARD), read the card front and back (URL_OCR) or the front only
// (URL_OCR_FRONT), compare two faces (URL_COMPARE), face liveness (URL_LIVENESS), masked face
// (URL_CHECK_MASKED_FACE), register a face (URL_ADD_FACE), verify a face against a registered id
// (URL_VERIFY_FACE) and map an address to its parts (URL_MAPPING_ADDRESS), served under /ekyc/ on
// one loopback HTTP server. It keeps the uploaded images by the SHA-256 hash of their bytes and the
// faces registered per id. Compare and verify are answered from the stored pictures: their 64-bit
// difference hashes must agree in at least 85 % of the bits, so the same picture matches and a
// different one does not. Liveness, mask and card liveness are plain answers a test sets through
// setLive, setMasked and setCardLive. A card is read from the QR code printed on each stored side
// ("key=value" lines with the reply's own keys, front then back): its fields come back with full
// confidence, the requested document type, the card format by the length of the id and an expiry
// warning when valid_date has passed; a side without a readable code is refused as "unreadable".
// A hash it never received is an error (IDG-00010003) and a request without its tokens (headers
// Authorization, Token-id, Token-key) is refused as expired (IDG-00000090). Every reply is the
// envelope {"message": code, "statusCode": code, "status", "messages", "server_version", "object"}.
package standin.ekyc;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.imageio.ImageIO;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

public class EkycServer {

    public static final String OK = "IDG-00000000", BAD_INPUT = "IDG-00010003", TOKEN_EXPIRED = "IDG-00000090";
    static final float MATCH_PROB = 0.85f;

    interface Handler {
        JsonObject handle(JsonObject body) throws Exception;
    }

    /** A reply code with its reason, thrown by a handler to answer with an error envelope. */
    static class Refused extends Exception {
        final String code;

        Refused(String code, String reason) {
            super(reason);
            this.code = code;
        }
    }

    final Map<String, Handler> routes = new HashMap<>();
    final Map<String, BufferedImage> images = Collections.synchronizedMap(new LinkedHashMap<>());
    final Map<String, String> faces = Collections.synchronizedMap(new HashMap<>());
    final Map<String, JsonObject> lastBodies = Collections.synchronizedMap(new HashMap<>());
    volatile boolean live = true, masked = false, cardLive = true;
    HttpServer server;

    public static EkycServer start(int port) throws IOException {
        EkycServer s = new EkycServer();
        s.server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        s.server.createContext("/ekyc/", s::serve);
        s.server.start();
        return s;
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws Exception {
        int port = Integer.parseInt(args.length > 0 ? args[0] : System.getProperty("ekyc.server.port", "8088"));
        System.out.println("eKYC stand-in server at " + start(port).url());
    }

    /** Whether the next face-liveness checks find a live face. */
    public void setLive(boolean live) {
        this.live = live;
    }

    /** Whether the next masked-face checks find a mask. */
    public void setMasked(boolean masked) {
        this.masked = masked;
    }

    /** Whether the next card-liveness checks find a real card. */
    public void setCardLive(boolean cardLive) {
        this.cardLive = cardLive;
    }

    /** Whether an image with this hash was uploaded. */
    public boolean hasImage(String hash) {
        return images.containsKey(hash);
    }

    /** The id a portrait was registered under, with the portrait's hash. */
    public Map<String, String> registeredFaces() {
        return new HashMap<>(faces);
    }

    /** The last JSON body posted to a path, for example "/ekyc/liveness". */
    public JsonObject lastBody(String path) {
        return lastBodies.get(path);
    }

    EkycServer() {
        routes.put("/ekyc/liveness-card", b -> {
            image(b, "img");
            JsonObject o = new JsonObject();
            o.addProperty("liveness", cardLive ? "success" : "failure");
            o.addProperty("liveness_msg", cardLive ? "real card" : "not a real card");
            o.addProperty("fake_liveness", !cardLive);
            o.addProperty("invalid_card", false);
            return o;
        });
        routes.put("/ekyc/ocr", b -> reading(b, image(b, "img_front"), b.has("img_back") ? image(b, "img_back") : null));
        routes.put("/ekyc/ocr-front", b -> reading(b, image(b, "img_front"), null));
        routes.put("/ekyc/compare", b -> {
            BufferedImage face = image(b, "img_face");
            return match(face, image(b, b.has("img_compare") ? "img_compare" : "img_front"));
        });
        routes.put("/ekyc/liveness", b -> {
            image(b, "img");
            JsonObject o = new JsonObject();
            o.addProperty("liveness", live ? "success" : "failure");
            o.addProperty("liveness_msg", live ? "live face" : "not a live face");
            o.addProperty("live", live ? "yes" : "no");
            o.addProperty("face_swapping", "no");
            o.addProperty("blur_face", "no");
            o.addProperty("is_eye_open", "yes");
            return o;
        });
        routes.put("/ekyc/check-masked-face", b -> {
            image(b, "img");
            JsonObject o = new JsonObject();
            o.addProperty("masked", masked ? "yes" : "no");
            return o;
        });
        routes.put("/ekyc/add-face", b -> {
            String hash = text(b, "portrait_hash");
            image(b, "portrait_hash");
            String id = !text(b, "customer_id").isEmpty() ? text(b, "customer_id") : text(b, "id_number");
            if (id.isEmpty()) throw new Refused(BAD_INPUT, "no customer id");
            faces.put(id, hash);
            JsonObject o = new JsonObject();
            o.addProperty("customer_id", id);
            o.addProperty("hash", hash);
            return o;
        });
        routes.put("/ekyc/verify-face", b -> {
            BufferedImage face = image(b, "img");
            String registered = faces.get(text(b, "id"));
            if (registered == null) throw new Refused(BAD_INPUT, "no face registered for " + text(b, "id"));
            return match(face, images.get(registered));
        });
        routes.put("/ekyc/mapping-address", b -> {
            String address = text(b, "address").trim();
            if (address.isEmpty()) throw new Refused(BAD_INPUT, "empty address");
            String[] parts = address.split("\\s*,\\s*");
            JsonObject o = new JsonObject();
            o.addProperty("detail", address.replaceAll("\\s+", " "));
            o.addProperty("province", parts[parts.length - 1]);
            o.addProperty("district", parts.length > 1 ? parts[parts.length - 2] : "");
            o.addProperty("ward", parts.length > 2 ? parts[parts.length - 3] : "");
            return o;
        });
    }

    void serve(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        JsonObject reply;
        try {
            byte[] body = read(ex.getRequestBody());
            if (blank(ex, "Authorization") || blank(ex, "Token-id") || blank(ex, "Token-key")) {
                throw new Refused(TOKEN_EXPIRED, "token expired");
            }
            if (path.equals("/ekyc/upload-image")) {
                reply = envelope(OK, null, upload(ex.getRequestHeaders().getFirst("Content-Type"), body));
            } else if (routes.containsKey(path)) {
                JsonObject json = new JsonParser().parse(new String(body, StandardCharsets.UTF_8)).getAsJsonObject();
                lastBodies.put(path, json);
                reply = envelope(OK, null, routes.get(path).handle(json));
            } else {
                reply = envelope(BAD_INPUT, "unknown path " + path, new JsonObject());
            }
        } catch (Refused r) {
            reply = envelope(r.code, r.getMessage(), new JsonObject());
        } catch (Exception e) {
            reply = envelope(BAD_INPUT, String.valueOf(e.getMessage()), new JsonObject());
        }
        byte[] out = reply.toString().getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(200, out.length);
        ex.getResponseBody().write(out);
        ex.close();
    }

    static JsonObject envelope(String code, String reason, JsonObject object) {
        JsonObject o = new JsonObject();
        o.addProperty("message", code);
        o.addProperty("statusCode", code);
        o.addProperty("status", OK.equals(code) ? "OK" : "FAILURE");
        com.google.gson.JsonArray messages = new com.google.gson.JsonArray();
        if (reason != null) messages.add(reason);
        o.add("messages", messages);
        o.addProperty("server_version", "standin-1");
        o.add("object", object);
        return o;
    }

    /** Stores the "file" part of a multipart upload under the SHA-256 hash of its bytes. */
    JsonObject upload(String contentType, byte[] body) throws Exception {
        String boundary = contentType == null ? null : contentType.replaceAll(".*boundary=\"?([^\";]+)\"?.*", "$1");
        byte[] file = boundary == null ? null : part(body, boundary, "file");
        BufferedImage picture = file == null ? null : ImageIO.read(new ByteArrayInputStream(file));
        if (picture == null) throw new Refused(BAD_INPUT, "not an image");
        StringBuilder hash = new StringBuilder();
        for (byte b : MessageDigest.getInstance("SHA-256").digest(file)) hash.append(String.format("%02x", b));
        images.put(hash.toString(), picture);
        JsonObject o = new JsonObject();
        o.addProperty("hash", hash.toString());
        o.addProperty("fileType", "image/jpeg");
        o.addProperty("width", picture.getWidth());
        o.addProperty("height", picture.getHeight());
        o.addProperty("size", file.length);
        return o;
    }

    /** The content of the form part with this name, or null. */
    static byte[] part(byte[] body, String boundary, String name) {
        String text = new String(body, StandardCharsets.ISO_8859_1);
        for (String section : text.split("--" + java.util.regex.Pattern.quote(boundary))) {
            int start = section.indexOf("\r\n\r\n");
            if (start < 0 || !section.substring(0, start).contains("name=\"" + name + "\"")) continue;
            String content = section.substring(start + 4);
            if (content.endsWith("\r\n")) content = content.substring(0, content.length() - 2);
            return content.getBytes(StandardCharsets.ISO_8859_1);
        }
        return null;
    }

    /** The fields printed in the QR codes of the sides, with what follows from them. */
    static JsonObject reading(JsonObject body, BufferedImage front, BufferedImage back) throws Refused {
        JsonObject o = new JsonObject();
        for (BufferedImage side : back == null ? new BufferedImage[]{front} : new BufferedImage[]{front, back}) {
            String code = code(side);
            if (code == null) throw new Refused(BAD_INPUT, "unreadable");
            for (String line : code.split("\n")) {
                int eq = line.indexOf('=');
                if (eq <= 0) continue;
                o.addProperty(line.substring(0, eq), line.substring(eq + 1));
                o.addProperty(line.substring(0, eq) + "_prob", 1.0);
            }
        }
        String id = text(o, "id");
        com.google.gson.JsonArray idProbs = new com.google.gson.JsonArray();
        for (int i = 0; i < id.length(); i++) idProbs.add(1.0);
        o.add("id_probs", idProbs);
        o.addProperty("card_format", id.length() == 12 ? 1 : 0);
        o.addProperty("type", text(body, "type"));
        try {
            java.time.LocalDate valid = java.time.LocalDate.parse(text(o, "valid_date"), java.time.format.DateTimeFormatter.ofPattern("dd/MM/yyyy"));
            o.addProperty("expire_warning", valid.isBefore(java.time.LocalDate.now()) ? "yes" : "no");
        } catch (java.time.format.DateTimeParseException e) {
            // no validity date on the card
        }
        return o;
    }

    /** The text of the QR code in the picture, or null when none can be read. */
    static String code(BufferedImage picture) {
        int w = picture.getWidth(), h = picture.getHeight();
        RGBLuminanceSource source = new RGBLuminanceSource(w, h, picture.getRGB(0, 0, w, h, null, 0, w));
        try {
            return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(source))).getText();
        } catch (ReaderException e) {
            return null;
        }
    }

    /** MATCH when the difference hashes of the two pictures agree in at least 85 % of the bits. */
    static JsonObject match(BufferedImage a, BufferedImage b) {
        float prob = 1 - Long.bitCount(dHash(a) ^ dHash(b)) / 64f;
        String result = prob >= MATCH_PROB ? "MATCH" : "NOMATCH";
        JsonObject o = new JsonObject();
        o.addProperty("result", result);
        o.addProperty("msg", result);
        o.addProperty("prob", prob);
        return o;
    }

    /** 64 bits: on a 9x8 grey thumbnail, whether each pixel is brighter than its right neighbour. */
    static long dHash(BufferedImage image) {
        BufferedImage small = new BufferedImage(9, 8, BufferedImage.TYPE_BYTE_GRAY);
        small.getGraphics().drawImage(image.getScaledInstance(9, 8, java.awt.Image.SCALE_AREA_AVERAGING), 0, 0, null);
        long bits = 0;
        for (int y = 0; y < 8; y++) {
            for (int x = 0; x < 8; x++) {
                int left = small.getRaster().getSample(x, y, 0), right = small.getRaster().getSample(x + 1, y, 0);
                bits = (bits << 1) | (left > right ? 1 : 0);
            }
        }
        return bits;
    }

    BufferedImage image(JsonObject body, String key) throws Refused {
        BufferedImage picture = images.get(text(body, key));
        if (picture == null) throw new Refused(BAD_INPUT, "unknown image hash in " + key);
        return picture;
    }

    static String text(JsonObject body, String key) {
        JsonElement value = body.get(key);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    static boolean blank(HttpExchange ex, String header) {
        String value = ex.getRequestHeaders().getFirst(header);
        return value == null || value.trim().isEmpty();
    }

    static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
        return out.toByteArray();
    }
}
