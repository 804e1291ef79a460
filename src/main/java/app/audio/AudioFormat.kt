package app.audio

/** 音轨品质档位：有损 / 无损（≤48 kHz 且 ≤16 bit）/ 高解析。 */
enum class AudioFormat { LOSSY, LOSSLESS, HI_RES }
