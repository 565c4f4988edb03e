/*
 * Part of the stand-in backend (see BackendServer): the files a purchased track downloads as, in
 * the format its album's catalogue entry names. Each holds the track's tone (FileRoutes.wav):
 * FLAC as a FLAC stream of verbatim frames, DSF as a DSF file of 1-bit data from a sigma-delta
 * modulator (at 64 kHz, so the file stays as small as the tone), MPEG-H as an MP4 file whose
 * audio track holds the tone's FLAC frames (the stand-in encodes no MPEG-H; FLAC in MP4 is read by
 * a device and by ExoPlayer). FLAC and MP4 files carry the track's title, album and artist as tags
 * (a Vorbis comment, an iTunes-style item list).
 */
package standin.backend;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

final class AudioFiles {
    static final int DSD_RATE = 64000;
    private static final int FLAC_BLOCK = 4096;
    private static final int[] CRC8 = crcTable(8, 0x07);
    private static final int[] CRC16 = crcTable(16, 0x8005);
    private static final Map<Integer, byte[]> files = new ConcurrentHashMap<>();

    private AudioFiles() {
    }

    /** The file extension of a catalogue format: "FLAC", "DSF" or "MPEG-H". */
    static String extension(String format) {
        return "DSF".equals(format) ? "dsf" : "MPEG-H".equals(format) ? "mp4" : "flac";
    }

    static String type(String extension) {
        return "dsf".equals(extension) ? "audio/x-dsf" : "mp4".equals(extension) ? "audio/mp4" : "audio/flac";
    }

    /** The track's download (made once per track). The tone repeats each second: its pitch is a whole number of Hz. */
    static byte[] download(Catalog.Track track, String artist) {
        return files.computeIfAbsent(track.id, id -> {
            byte[] second = Arrays.copyOfRange(FileRoutes.wav(track.id, 1), 44, 44 + FileRoutes.SAMPLE_RATE);
            int seconds = Catalog.seconds(track.duration);
            String extension = extension(track.album.format);
            String[] tags = {track.name, track.album.name, artist};
            return "dsf".equals(extension) ? dsf(second, seconds) : "mp4".equals(extension) ? mp4(repeat(second, seconds), tags) : flac(repeat(second, seconds), tags);
        });
    }

    private static byte[] repeat(byte[] part, int times) {
        byte[] whole = new byte[part.length * times];
        for (int i = 0; i < times; i++) {
            System.arraycopy(part, 0, whole, i * part.length, part.length);
        }
        return whole;
    }

    /** The length of the track's download in MB, worked out without making the file. */
    static double sizeMb(Catalog.Track track, String artist) {
        int samples = Catalog.seconds(track.duration) * FileRoutes.SAMPLE_RATE;
        String extension = extension(track.album.format);
        String[] tags = {track.name, track.album.name, artist};
        long bytes = "dsf".equals(extension) ? dsfSize(samples) : "mp4".equals(extension) ? mp4Boxes(samples, tags).length + framesSize(samples)
                : 42 + vorbisComment(tags).length + framesSize(samples);
        return Math.round(bytes / 1024.0 / 1024 * 100) / 100.0;
    }

    /** DSF: "DSD " and "fmt " chunks, then the data chunk of one channel in 4096-byte blocks, LSB first. */
    static byte[] dsf(byte[] second, int seconds) {
        int step = DSD_RATE / FileRoutes.SAMPLE_RATE;
        byte[] bits = new byte[second.length * step / 8];
        double integral = 0;
        for (int i = 0; i < bits.length * 8; i++) {
            boolean one = integral >= 0;
            integral += ((second[i / step] & 0xFF) - 128) / 128.0 - (one ? 1 : -1);
            if (one) {
                bits[i / 8] |= (byte) (1 << (i % 8));
            }
        }
        ByteBuffer out = ByteBuffer.allocate(dsfSize(second.length * seconds)).order(ByteOrder.LITTLE_ENDIAN);
        out.put(ascii("DSD ")).putLong(28).putLong(out.capacity()).putLong(0);
        out.put(ascii("fmt ")).putLong(52).putInt(1).putInt(0).putInt(1).putInt(1)
                .putInt(DSD_RATE).putInt(1).putLong((long) bits.length * 8 * seconds).putInt(4096).putInt(0);
        out.put(ascii("data")).putLong(out.capacity() - 80L).put(repeat(bits, seconds));
        return out.array();
    }

    private static int dsfSize(int samples) {
        return 92 + (samples * (DSD_RATE / FileRoutes.SAMPLE_RATE) / 8 + 4095) / 4096 * 4096;
    }

    /**
     * FLAC: the STREAMINFO block, the VORBIS_COMMENT block of the tags, then frames of 4096 samples,
     * 8 bits, mono, 8 kHz, each a verbatim subframe.
     */
    static byte[] flac(byte[] tone, String[] tags) {
        return concat(ascii("fLaC"), streamInfo(tone.length, false), vorbisComment(tags), frames(tone));
    }

    /** The STREAMINFO block, with its header (flagged as the last block or not). */
    private static byte[] streamInfo(int samples, boolean last) {
        ByteBuffer out = ByteBuffer.allocate(38);
        out.putInt((last ? 0x80000000 : 0) | 34);
        out.putShort((short) FLAC_BLOCK).putShort((short) FLAC_BLOCK).put(new byte[6]);
        out.putLong((long) FileRoutes.SAMPLE_RATE << 44 | 7L << 36 | samples).put(new byte[16]);
        return out.array();
    }

    private static byte[] frames(byte[] tone) {
        ByteBuffer out = ByteBuffer.allocate(framesSize(tone.length));
        for (int frame = 0; frame * FLAC_BLOCK < tone.length; frame++) {
            int start = out.position();
            int from = frame * FLAC_BLOCK;
            int size = Math.min(FLAC_BLOCK, tone.length - from);
            out.putShort((short) 0xFFF8).put((byte) (size == FLAC_BLOCK ? 0xC4 : 0x74)).put((byte) 0x02);
            if (frame < 0x80) {
                out.put((byte) frame);
            } else {
                out.put((byte) (0xC0 | frame >> 6)).put((byte) (0x80 | frame & 0x3F));
            }
            if (size != FLAC_BLOCK) {
                out.putShort((short) (size - 1));
            }
            out.put((byte) crc(out.array(), start, out.position(), 8)).put((byte) 0x02);
            for (int i = 0; i < size; i++) {
                out.put((byte) ((tone[from + i] & 0xFF) - 128));
            }
            out.putShort((short) crc(out.array(), start, out.position(), 16));
        }
        return out.array();
    }

    /** The last metadata block: the vendor, then TITLE, ALBUM and ARTIST, each length-prefixed (little-endian). */
    private static byte[] vorbisComment(String[] tags) {
        String[] comments = {"standin", "TITLE=" + tags[0], "ALBUM=" + tags[1], "ARTIST=" + tags[2]};
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        for (int i = 0; i < comments.length; i++) {
            byte[] text = comments[i].getBytes(StandardCharsets.UTF_8);
            body.writeBytes(ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN).putInt(text.length).array());
            body.writeBytes(text);
            if (i == 0) {
                body.writeBytes(ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN).putInt(comments.length - 1).array());
            }
        }
        return concat(ints(0x84 << 24 | body.size()), body.toByteArray());
    }

    private static int framesSize(int samples) {
        int size = 0;
        for (int frame = 0; frame * FLAC_BLOCK < samples; frame++) {
            size += frameSize(frame, samples);
        }
        return size;
    }

    /** 8 bytes of headers and CRCs, the frame number (2 bytes from frame 128 on), the last one's size, the samples. */
    private static int frameSize(int frame, int samples) {
        int size = Math.min(FLAC_BLOCK, samples - frame * FLAC_BLOCK);
        return 8 + (frame < 0x80 ? 1 : 2) + (size < FLAC_BLOCK ? 2 : 0) + size;
    }

    /** FLAC's CRC-8 (width 8) or CRC-16 (width 16) of the bytes from..to. */
    private static int crc(byte[] data, int from, int to, int width) {
        int[] table = width == 8 ? CRC8 : CRC16;
        int crc = 0;
        for (int at = from; at < to; at++) {
            crc = (crc << 8 ^ table[(crc >> (width - 8) ^ data[at]) & 0xFF]) & ((1 << width) - 1);
        }
        return crc;
    }

    private static int[] crcTable(int width, int poly) {
        int[] table = new int[256];
        for (int value = 0; value < 256; value++) {
            int crc = value << (width - 8);
            for (int i = 0; i < 8; i++) {
                crc = (crc & 1 << (width - 1)) != 0 ? (crc << 1 ^ poly) & ((1 << width) - 1) : crc << 1 & ((1 << width) - 1);
            }
            table[value] = crc;
        }
        return table;
    }

    /**
     * MP4: ftyp, a moov with the tags (udta/meta/ilst: ©nam, ©alb, ©ART) and one sound track of
     * FLAC frames ("fLaC" with its "dfLa" STREAMINFO, one sample per frame) in one chunk, and the mdat.
     */
    static byte[] mp4(byte[] tone, String[] tags) {
        return concat(mp4Boxes(tone.length, tags), frames(tone));
    }

    /** ftyp, moov and the mdat's header, which its frames follow. */
    private static byte[] mp4Boxes(int samples, String[] tags) {
        int rate = FileRoutes.SAMPLE_RATE;
        int ms = (int) (samples * 1000L / rate);
        int count = (samples + FLAC_BLOCK - 1) / FLAC_BLOCK;
        int last = samples - (count - 1) * FLAC_BLOCK;
        ByteBuffer sizes = ByteBuffer.allocate(4 * count);
        for (int frame = 0; frame < count; frame++) {
            sizes.putInt(frameSize(frame, samples));
        }
        byte[] ftyp = box("ftyp", ascii("isom"), ints(0x200), ascii("isommp41"));
        byte[] entry = box("fLaC", new byte[6], shorts(1), new byte[8], shorts(1, 8, 0, 0), ints(rate << 16),
                box("dfLa", ints(0), streamInfo(samples, true)));
        byte[] stts = last == FLAC_BLOCK ? ints(0, 1, count, FLAC_BLOCK) : ints(0, 2, count - 1, FLAC_BLOCK, 1, last);
        byte[] stbl = box("stbl", box("stsd", ints(0, 1), entry), box("stts", stts),
                box("stsc", ints(0, 1, 1, count, 1)), box("stsz", ints(0, 0, count), sizes.array()), box("stco", ints(0, 1, 0)));
        byte[] minf = box("minf", box("smhd", ints(0, 0)),
                box("dinf", box("dref", ints(0, 1), box("url ", ints(1)))), stbl);
        byte[] mdia = box("mdia", box("mdhd", ints(0, 0, 0, rate, samples), shorts(0x55C4, 0)),
                box("hdlr", ints(0, 0), ascii("soun"), new byte[13]), minf);
        byte[] matrix = ints(0x10000, 0, 0, 0, 0x10000, 0, 0, 0, 0x40000000);
        byte[] tkhd = box("tkhd", ints(7, 0, 0, 1, 0, ms, 0, 0), shorts(0, 0, 0x100, 0), matrix, ints(0, 0));
        byte[] mvhd = box("mvhd", ints(0, 0, 0, 1000, ms, 0x10000), shorts(0x100, 0), new byte[8], matrix, new byte[24], ints(2));
        byte[] ilst = box("ilst", item("\u00A9nam", tags[0]), item("\u00A9alb", tags[1]), item("\u00A9ART", tags[2]));
        byte[] udta = box("udta", box("meta", ints(0), box("hdlr", ints(0, 0), ascii("mdirappl"), ints(0, 0), new byte[1]), ilst));
        byte[] moov = box("moov", mvhd, udta, box("trak", tkhd, mdia));
        int offset = ftyp.length + moov.length + 8;
        ByteBuffer.wrap(moov).putInt(moov.length - 4, offset);
        return concat(ftyp, moov, ints(8 + framesSize(samples)), ascii("mdat"));
    }

    private static byte[] box(String type, byte[]... parts) {
        byte[] body = concat(parts);
        return concat(ints(8 + body.length), type.getBytes(StandardCharsets.ISO_8859_1), body);
    }

    /** An item of the tag list: its data box holds UTF-8 text (type 1). */
    private static byte[] item(String type, String text) {
        return box(type, box("data", ints(1, 0), text.getBytes(StandardCharsets.UTF_8)));
    }

    private static byte[] ascii(String text) {
        return text.getBytes(StandardCharsets.US_ASCII);
    }

    private static byte[] ints(int... values) {
        ByteBuffer out = ByteBuffer.allocate(4 * values.length);
        for (int value : values) {
            out.putInt(value);
        }
        return out.array();
    }

    private static byte[] shorts(int... values) {
        ByteBuffer out = ByteBuffer.allocate(2 * values.length);
        for (int value : values) {
            out.putShort((short) value);
        }
        return out.array();
    }

    private static byte[] concat(byte[]... parts) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (byte[] part : parts) {
            out.writeBytes(part);
        }
        return out.toByteArray();
    }
}
