/*
 * Part of the stand-in backend (see BackendServer): the files behind the URLs its answers give.
 * Audio is a tone the server makes (a WAV file per track, cut into stream segments; a purchased
 * track downloads as the file AudioFiles makes), pictures are plain coloured squares, booklets
 * one-page PDFs, the upgrade package is a small zip, and the image code is drawn digits. Downloads
 * honour "Range: bytes=start-[end]"; purchased tracks come at a network's pace, in small packets.
 */
package standin.backend;

import com.sun.net.httpserver.HttpExchange;

import javax.imageio.ImageIO;
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Answers /files/ paths by their third segment (audio, stream, download, image, upload, booklet)
 * or the fixed update path, building each body in memory per request. An unknown path or id gives
 * false and sends nothing, so the caller can answer some other way. send serves the whole body, or
 * the one byte range asked for, with 206, and answers 416 when the start lies past the end; a HEAD
 * request gets the headers only. Paced bodies go out in flushed 1 KiB packets with a 2 ms pause
 * after each. captcha holds the code of the latest serveCaptcha. Uploads live only in memory,
 * named from State.nextId.
 */
class FileRoutes {
    /** 8 kHz, 8-bit mono: small files for tracks of several minutes. */
    static final int SAMPLE_RATE = 8000;
    static final int APK_SIZE = apk().length;

    private final BackendServer server;
    private final Map<String, byte[]> uploads = new ConcurrentHashMap<>();
    private volatile String captcha = "";

    FileRoutes(BackendServer server) {
        this.server = server;
    }

    String captcha() {
        return captcha;
    }

    /** Keeps an uploaded file and gives its name under files/upload/. */
    String store(byte[] data, String suffix) {
        String name = "f" + server.state.nextId() + suffix;
        uploads.put(name, data);
        return name;
    }

    /** Serves /files/...; returns false when there is no such file. */
    boolean serve(HttpExchange exchange, String path) throws IOException {
        String[] parts = path.split("/");
        byte[] body = null;
        String type = "application/octet-stream";
        boolean paced = false;
        if (parts.length == 4 && "audio".equals(parts[2])) {
            Catalog.Track track = server.catalog.tracks.get(number(parts[3]));
            body = track == null ? null : wav(track.id, Catalog.seconds(track.duration));
            type = "audio/wav";
        } else if (parts.length == 5 && "stream".equals(parts[2])) {
            Catalog.Track track = server.catalog.tracks.get(number(parts[3]));
            int index = number(parts[4]);
            int total = track == null ? 0 : Catalog.seconds(track.duration);
            if (track != null && index >= 0 && index * StreamingApi.SEGMENT_SECONDS < total) {
                body = wav(track.id, Math.min(StreamingApi.SEGMENT_SECONDS, total - index * StreamingApi.SEGMENT_SECONDS));
                type = "audio/wav";
            }
        } else if (parts.length == 4 && "download".equals(parts[2])) {
            Catalog.Track track = server.catalog.tracks.get(number(parts[3]));
            body = track == null ? null : AudioFiles.download(track, server.catalog.artist(track.album.artistId).name);
            type = AudioFiles.type(parts[3].replaceAll("^.*\\.", ""));
            paced = true;
        } else if (parts.length >= 4 && "image".equals(parts[2])) {
            body = picture(path.hashCode());
            type = "image/png";
        } else if (parts.length == 4 && "upload".equals(parts[2])) {
            body = uploads.get(parts[3]);
            type = "image/jpeg";
        } else if (parts.length == 4 && "booklet".equals(parts[2])) {
            Catalog.Album album = server.catalog.albums.get(number(parts[3]));
            body = album == null || album.booklet == null ? null : booklet(album);
            type = "application/pdf";
        } else if ("/files/app/update.apk".equals(path)) {
            body = apk();
            type = "application/vnd.android.package-archive";
        }
        if (body == null) {
            return false;
        }
        send(exchange, type, body, paced);
        return true;
    }

    /** A fresh image code: four digits drawn on a light ground. */
    void serveCaptcha(HttpExchange exchange) throws IOException {
        captcha = String.format("%04d", new Random().nextInt(10000));
        BufferedImage image = new BufferedImage(120, 48, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(new Color(0xEEEEEE));
        g.fillRect(0, 0, 120, 48);
        g.setColor(new Color(0x202020));
        g.setFont(new Font(Font.MONOSPACED, Font.BOLD, 32));
        g.drawString(captcha, 16, 36);
        g.dispose();
        send(exchange, "image/png", png(image), false);
    }

    private static int number(String name) {
        try {
            return Integer.parseInt(name.replaceAll("\\..*$", ""));
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    /** Paced: 1 KiB every 2 ms (about 0.5 MB/s), as a phone's connection delivers a large file. */
    private static void send(HttpExchange exchange, String type, byte[] body, boolean paced) throws IOException {
        int start = 0;
        int end = body.length - 1;
        String range = exchange.getRequestHeaders().getFirst("Range");
        boolean partial = range != null && range.matches("bytes=\\d+-\\d*");
        if (partial) {
            String[] bounds = range.substring(6).split("-", -1);
            start = Integer.parseInt(bounds[0]);
            if (!bounds[1].isEmpty()) {
                end = Math.min(end, Integer.parseInt(bounds[1]));
            }
            if (start > end) {
                exchange.getResponseHeaders().set("Content-Range", "bytes */" + body.length);
                exchange.sendResponseHeaders(416, -1);
                return;
            }
            exchange.getResponseHeaders().set("Content-Range", "bytes " + start + "-" + end + "/" + body.length);
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.getResponseHeaders().set("Accept-Ranges", "bytes");
        if ("HEAD".equals(exchange.getRequestMethod())) {
            // The size without the body, as a download asks for it before it starts.
            exchange.getResponseHeaders().set("Content-Length", String.valueOf(end - start + 1));
            exchange.sendResponseHeaders(partial ? 206 : 200, -1);
            return;
        }
        exchange.sendResponseHeaders(partial ? 206 : 200, end - start + 1);
        try (OutputStream out = exchange.getResponseBody()) {
            int step = paced ? 1024 : end - start + 1;
            for (int at = start; at <= end; at += step) {
                out.write(body, at, Math.min(step, end + 1 - at));
                if (paced) {
                    out.flush();
                    pause();
                }
            }
        }
    }

    private static void pause() throws IOException {
        try {
            Thread.sleep(2);
        } catch (InterruptedException e) {
            throw new java.io.InterruptedIOException();
        }
    }

    /** A sine tone whose pitch follows the track id. */
    static byte[] wav(int trackId, int seconds) {
        int samples = seconds * SAMPLE_RATE;
        byte[] wav = new byte[44 + samples];
        ByteArrayOutputStream header = new ByteArrayOutputStream();
        header.writeBytes("RIFF".getBytes());
        writeInt(header, 36 + samples);
        header.writeBytes("WAVEfmt ".getBytes());
        writeInt(header, 16);
        header.write(1);
        header.write(0);
        header.write(1);
        header.write(0);
        writeInt(header, SAMPLE_RATE);
        writeInt(header, SAMPLE_RATE);
        header.write(1);
        header.write(0);
        header.write(8);
        header.write(0);
        header.writeBytes("data".getBytes());
        writeInt(header, samples);
        System.arraycopy(header.toByteArray(), 0, wav, 0, 44);
        double frequency = 220 + (trackId % 24) * 20;
        for (int i = 0; i < samples; i++) {
            wav[44 + i] = (byte) (128 + 60 * Math.sin(2 * Math.PI * frequency * i / SAMPLE_RATE));
        }
        return wav;
    }

    private static void writeInt(ByteArrayOutputStream out, int value) {
        out.write(value);
        out.write(value >> 8);
        out.write(value >> 16);
        out.write(value >> 24);
    }

    /** A 200 x 200 square in a colour taken from the seed. */
    static byte[] picture(int seed) {
        BufferedImage image = new BufferedImage(200, 200, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(Color.getHSBColor((seed & 0xFF) / 255f, 0.45f, 0.75f));
        g.fillRect(0, 0, 200, 200);
        g.dispose();
        return png(image);
    }

    private static byte[] png(BufferedImage image) {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(image, "png", out);
            return out.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** An album's booklet: a one-page PDF that names the album. */
    static byte[] booklet(Catalog.Album album) {
        String text = "BT /F1 24 Tf 72 720 Td (" + album.name.replaceAll("[()\\\\]", "") + ") Tj ET";
        String[] objects = {"<< /Type /Catalog /Pages 2 0 R >>", "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 612 792] /Contents 4 0 R /Resources << /Font << /F1 5 0 R >> >> >>",
                "<< /Length " + text.length() + " >>\nstream\n" + text + "\nendstream",
                "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>"};
        StringBuilder pdf = new StringBuilder("%PDF-1.4\n");
        int[] offsets = new int[objects.length];
        for (int i = 0; i < objects.length; i++) {
            offsets[i] = pdf.length();
            pdf.append(i + 1).append(" 0 obj\n").append(objects[i]).append("\nendobj\n");
        }
        int xref = pdf.length();
        pdf.append("xref\n0 ").append(objects.length + 1).append("\n0000000000 65535 f \n");
        for (int offset : offsets) {
            pdf.append(String.format("%010d 00000 n \n", offset));
        }
        pdf.append("trailer\n<< /Size ").append(objects.length + 1).append(" /Root 1 0 R >>\nstartxref\n").append(xref).append("\n%%EOF\n");
        return pdf.toString().getBytes(java.nio.charset.StandardCharsets.US_ASCII);
    }

    /** The upgrade package: a zip that says what it is. */
    static byte[] apk() {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            try (ZipOutputStream zip = new ZipOutputStream(out)) {
                zip.putNextEntry(new ZipEntry("README.txt"));
                zip.write("Upgrade package of the stand-in backend; it holds no app.\n".getBytes());
                zip.closeEntry();
            }
            return out.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
