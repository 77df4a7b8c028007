/*
 * Replaces S3 pre-signed uploads and the CDN: the multipart POST of a pre-signed form (fields and
 * "file") stores the file under its "key" (a verification photo is checked two seconds after its
 * upload was answered, see Store.verify), and GET /{key} serves it back.
 */
package stubs.server;

import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

final class S3Server {

    private static final ScheduledExecutorService VERDICTS = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread t = new Thread(r, "stub-s3-verdicts");
        t.setDaemon(true);
        return t;
    });
    final Http http;

    S3Server(Store store) throws java.io.IOException {
        http = new Http();
        http.on("POST", "/upload", r -> {
            Map<String, byte[]> parts = multipart(r);
            byte[] key = parts.get("key");
            byte[] file = parts.get("file");
            if (key == null || file == null) throw Http.fail(400, "bad_request", "A key and a file are needed");
            String name = new String(key, StandardCharsets.UTF_8);
            // The file is kept whatever the policy, signature and other form fields say, and in
            // any field order, unlike S3, which refuses a form whose signature does not match and
            // ignores fields after the file.
            store.files.put(name, file);
            if (name.startsWith("verification_photos/")) {
                // the verdict comes later, as a moderator's does: after the upload was answered
                VERDICTS.schedule(() -> {
                    synchronized (Store.class) {
                        store.verify(name);
                    }
                }, 2, TimeUnit.SECONDS);
            }
            return "{}";
        });
        http.on("GET", "/{*}", r -> {
            byte[] data = store.files.get(r.vars.get(0));
            if (data == null) throw Http.fail(404, "NoSuchKey", "No such key");
            return data;
        });
    }

    /** Splits a multipart/form-data body into its named parts. */
    static Map<String, byte[]> multipart(Http.Req r) {
        String type = r.header("Content-Type");
        if (type == null || !type.contains("boundary=")) throw Http.fail(400, "bad_request", "A multipart form is needed");
        String boundary = "--" + type.substring(type.indexOf("boundary=") + 9).replace("\"", "");
        byte[] body = r.raw;
        byte[] sep = boundary.getBytes(StandardCharsets.ISO_8859_1);
        Map<String, byte[]> parts = new LinkedHashMap<>();
        int at = indexOf(body, sep, 0);
        while (at >= 0) {
            int start = at + sep.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break;
            int headersEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            int next = indexOf(body, sep, headersEnd);
            if (headersEnd < 0 || next < 0) break;
            String headers = new String(body, start, headersEnd - start, StandardCharsets.UTF_8);
            int nameAt = headers.indexOf("name=\"");
            if (nameAt >= 0) {
                String name = headers.substring(nameAt + 6, headers.indexOf('"', nameAt + 6));
                int from = headersEnd + 4;
                int to = next - 2;
                byte[] value = new byte[Math.max(0, to - from)];
                System.arraycopy(body, from, value, 0, value.length);
                parts.put(name, value);
            }
            at = next;
        }
        return parts;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(0, from); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) continue outer;
            }
            return i;
        }
        return -1;
    }
}
