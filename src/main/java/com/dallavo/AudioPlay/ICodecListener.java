/*
 * Callbacks through which IAudioCodec delivers the format, PCM chunks and the end of the list.
 */
package com.dallavo.AudioPlay;

public interface ICodecListener {

    void progress(byte[] data, int offset, int byteOffset);

    void finish();

    void audioFormat(IAudioBean audioBean);
}
