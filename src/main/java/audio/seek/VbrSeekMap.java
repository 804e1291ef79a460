package audio.seek;

import util.Assertions;
import util.Util;

import app.seek.SeekPoint;
import app.seek.SeekPoints;

/**
 * Расчёт позиции для VBR-потоков с индексом TOC (таблица оглавления).
 */
public final class VbrSeekMap implements SeekMap {

    /**
     * The TOC path assumes tableOfContents holds 100 ascending entries on a 0..256 scale, and that
     * dataSizeBytes is a real size.
     */
    public final long dataStartOffset;
    public final int syncBytes; // размер первого MP3-фрейма в байтах
    public final long durationUs;
    public final int averageBitrate;
    public final long dataSizeBytes;
    public final long[] tableOfContents;
    public final long dataEndOffset; // смещение в файле, где аудиоданные заканчиваются

    /**
     * @param seekStart       смещение первого аудиобайта в файле
     * @param frameSize       размер первого фрейма; позиции до его конца соответствуют началу потока
     * @param durationUs      общая длительность потока в микросекундах
     * @param averageBitrate  средний битрейт потока
     * @param dataSize        размер аудиоданных в байтах или -1, если он неизвестен
     * @param toc             таблица TOC: 100 записей, каждая = позиция в формате 1/256 диапазона [0, 256) байт
     */
    public VbrSeekMap(
            long seekStart,
            int frameSize,
            long durationUs,
            int averageBitrate,
            long dataSize,
            long[] toc) {
        this.dataStartOffset = seekStart;
        this.syncBytes = frameSize;
        this.durationUs = durationUs;
        this.averageBitrate = averageBitrate;
        this.dataSizeBytes = dataSize;
        this.tableOfContents = toc;
        // dataEndOffset stays -1 when the size is unknown. Otherwise, seekStart 1000 and dataSize
        // 50000 give 51000.
        this.dataEndOffset = dataSize != -1L ? seekStart + dataSize : -1L;
    }

    /**
     * Without a table, seeking is reported as unavailable. getTimeUs then returns 0, and
     * getSeekPoints points just past the first frame.
     */
    @Override
    public boolean isSeekable() {
        return tableOfContents != null;
    }

    @Override
    public long getDataEnd() {
        return dataEndOffset;
    }

    @Override
    public long getTimeUs(long position) {
        long seekPosition = position - dataStartOffset;
        // Positions before the data start, or inside the first frame, map to time 0.
        if (!isSeekable() || seekPosition <= syncBytes) {
            return 0;
        }
        long[] table = tableOfContents;
        Assertions.checkNotNull(table);
        // f rescales the byte offset to the 0..256 TOC scale. For example, 12800 bytes into 51200
        // bytes gives 64.0.
        double f = (seekPosition * 256.0) / dataSizeBytes;
        int idx = Util.binarySearchFloor(table, (long) f, true);
        // idx — индекс сегмента TOC, в который попадает f
        // Диапазон во времени: [timeStart, timeEnd]
        long timeStart = (durationUs * idx) / 100;
        // Each TOC index spans one percent of the duration. With durationUs 200000000 and idx 30,
        // the segment runs from 60000000 to 62000000.
        long timeEnd = (durationUs * (idx + 1)) / 100;
        long nextTOC = idx == 99 ? 256L : table[idx + 1]; // для последнего idx берём 256 как верхнюю границу
        double fraction = nextTOC == table[idx] // диапазон в table[] получился 0 — деление на ноль не нужно
                ? 0
                : (f - table[idx]) / (nextTOC - table[idx]);
        // This interpolates linearly inside the segment. A fraction of 0.5 in that example gives
        // 61000000.
        return timeStart + Math.round(fraction * (timeEnd - timeStart));
    }

    @Override
    public SeekPoints getSeekPoints(long timeUs) {
        if (!isSeekable()) {
            SeekPoint start = new SeekPoint(0, dataStartOffset + syncBytes);
            return new SeekPoints(start, start);
        }
        // Clamping keeps percent within 0..100, so during stays within 0..99.
        timeUs = Util.constrainValue(timeUs, 0, durationUs);

        // For example, 61000000 of 200000000 gives 30.5, so during is 30 and fraction is 0.5.
        double percent = (timeUs * 100.0) / durationUs;
        double offsetPercent;
        if (percent <= 0.0) {
            offsetPercent = 0.0;
        } else if (percent >= 100.0) {
            offsetPercent = 256.0;
        } else {
            int during = (int) percent;
            long[] table = tableOfContents;
            Assertions.checkNotNull(table);
            // during - индекс в TOC для интервала, содержащего percent.
            // Положение на шкале 1/256 определяется линейной интерполяцией между table[during] и table[during + 1]
            // по дробной части percent.
            double fraction = percent - during; // дробная часть
            long lo = table[during]; // левая граница сегмента на шкале
            long hi = during == 99 ? 256L : table[during + 1]; // правая граница
            offsetPercent = lo + fraction * (hi - lo);
        }
        // This converts from 1/256 units back to bytes. For example, 128.0 of 51200 bytes gives
        // 25600.
        long adjuster = Math.round(offsetPercent / 256.0 * dataSizeBytes);
        // The lower bound skips the first frame. The upper bound keeps the position on the last
        // data byte at most.
        long position = Util.constrainValue(adjuster, syncBytes, dataSizeBytes - 1);
        SeekPoint seekPoint = new SeekPoint(timeUs, dataStartOffset + position);
        return new SeekPoints(seekPoint, seekPoint);
    }

    @Override
    public int getAverageBitrate() {
        return averageBitrate;
    }

    @Override
    public long getDurationUs() {
        return durationUs;
    }
}
