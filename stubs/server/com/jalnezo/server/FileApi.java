// Stand-in of the app's HTTP API server: the file area. Serves pictures (file/pic/<name>: a stored upload,
// else a small PNG drawn in a colour taken from the name) and downloads (file/download/<name>: the APK of a
// sysversion row, as many bytes as its size says, or a stored file).
package com.jalnezo.server;

import com.google.gson.JsonObject;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import javax.imageio.ImageIO;

public final class FileApi {
    private FileApi() {
    }

    public static void register(ApiServer s) {
        s.open("file/pic/*", FileApi::pic);
        s.open("file/download/*", FileApi::download);
    }

    static Object pic(Req r) throws IOException {
        byte[] stored = r.server.files.get(r.rest);
        if (stored != null) {
            return new ApiServer.Blob(r.rest.endsWith(".png") ? "image/png" : "image/jpeg", stored);
        }
        if (!r.rest.endsWith(".png")) {
            return new ApiServer.Blob("text/plain", null);
        }
        BufferedImage img = new BufferedImage(32, 32, BufferedImage.TYPE_INT_RGB);
        int rgb = 0x404040 | (r.rest.hashCode() & 0xBFBFBF);
        for (int y = 0; y < 32; y++) {
            for (int x = 0; x < 32; x++) {
                img.setRGB(x, y, rgb);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return new ApiServer.Blob("image/png", out.toByteArray());
    }

    static Object download(Req r) {
        JsonObject version = r.db.first("sysversion", "apk", r.rest);
        if (version != null) {
            byte[] apk = new byte[(int) Store.num(version, "size")];
            byte[] head = "PK\u0003\u0004".getBytes(StandardCharsets.ISO_8859_1);
            System.arraycopy(head, 0, apk, 0, Math.min(head.length, apk.length));
            return new ApiServer.Blob("application/vnd.android.package-archive", apk);
        }
        return new ApiServer.Blob("application/octet-stream", r.server.files.get(r.rest));
    }
}
