/*
 * Body of a section card; kind selects which card is built from the given Track. Kind 0 emits
 * detail rows for title, artist, album, format, a combined quality line and file size, then a
 * button whose callback is StateUpdateLambda over scope with code 6. Every other kind emits one
 * lyrics status row and a button using code 7. Each callback is created once and then kept in the
 * composer's remembered slot.
 */
package track.ui;

import O.m0_2;

import R.S_2;

import R.Y_2;

import R.l;

import R.p_2;

import R3.o_2;

import S3.n_2;

import e4.j_2;

import app.format.Formatters;

import app.library.Track;

import app.sections.StateUpdateLambda;

import app.ui.sections.DetailRowKt;

import z.x_2;

import java.util.ArrayList;

public final class SectionCardLambda implements d4.f_2 {
    public final int kind;
    public final Track info;
    public final Y_2 scope;

    public SectionCardLambda(Track info, Y_2 scope, int kind) {
        this.kind = kind;
        this.info = info;
        this.scope = scope;
    }

    @Override
    public final Object j(Object scopeObj, Object composerObj, Object changedObj) {
        o_2 unit = o_2.a;
        // Sentinel compared against the remembered slot value to tell whether a click callback
        // still has to be created.
        S_2 emptySlot = l.a;

        if (kind == 0) {
            x_2 $this$SectionCard = (x_2) scopeObj;
            p_2 $composer = (p_2) composerObj;
            int $changed = ((Number) changedObj).intValue();
            j_2.f($this$SectionCard, "$this$SectionCard");
            // Same skip rule as the button content: masked bits 0x11 equal to 16 with
            // $composer.B() true call $composer.P() and emit no rows.
            if (($changed & 0x11) == 16 && $composer.B()) {
                $composer.P();
            } else {
                Track track = info;
                DetailRowKt.DetailRow(P2.f_2.B(2131755094, $composer), track.title, false, $composer, 0, 4);
                DetailRowKt.DetailRow(P2.f_2.B(2131755074, $composer), track.artist, false, $composer, 0, 4);
                DetailRowKt.DetailRow(P2.f_2.B(2131755073, $composer), track.album, false, $composer, 0, 4);
                DetailRowKt.DetailRow(P2.f_2.B(2131755086, $composer), track.format.name, false, $composer, 0, 4);

                // Joins format, bitrate, sample rate and bit depth into one line.
                String qualityLabel = P2.f_2.B(2131755088, $composer);
                // Capacity 4 matches the most parts that can be added: format plus at most
                // bitrate, sample rate and bit depth.
                ArrayList<String> qualityParts = new ArrayList<>(4);
                qualityParts.add(track.format.name);
                String dash = "\u2014";
                int bitrate = track.bitrate;
                // Bitrate, sample rate and bit depth are each added only when positive, so missing
                // values drop out entirely; format MP3 with bitrate 320 and both other fields 0
                // gives just the parts MP3 and 320 kbps.
                if (bitrate > 0) {
                    ThreadLocal<?> formatter = Formatters.FORMATTER;
                    qualityParts.add(bitrate <= 0 ? "\u2014" : bitrate + " kbps");
                }
                int sampleRate = track.sampleRate;
                if (sampleRate > 0) {
                    qualityParts.add(Formatters.formatSampleRate(sampleRate));
                }
                int bitDepth = track.bitDepth;
                if (bitDepth > 0) {
                    ThreadLocal<?> formatter = Formatters.FORMATTER;
                    qualityParts.add(bitDepth > 0 ? bitDepth + " bit" : dash);
                }
                // The collected parts go to n_2.g0 with " · " as the separator argument, forming
                // the quality row's value.
                DetailRowKt.DetailRow(qualityLabel, n_2.g0(qualityParts, " \u00b7 ", null, null, null, 62), false, $composer, 0, 4);

                String sizeLabel = P2.f_2.B(2131755077, $composer);
                ThreadLocal<?> formatter = Formatters.FORMATTER;
                DetailRowKt.DetailRow(sizeLabel, Formatters.formatFileSize(track.fileSize), false, $composer, 0, 4);

                $composer.U(-2045934824);
                // The value from $composer.K() is reused unless it is emptySlot; only then is a
                // new StateUpdateLambda built and stored with e0, and the U and p calls bracket
                // this step.
                Object rememberedValue = $composer.K();
                if (rememberedValue == emptySlot) {
                    rememberedValue = new StateUpdateLambda(scope, 6);
                    $composer.e0(rememberedValue);
                }
                d4.a_2 onClick = (d4.a_2) rememberedValue;
                $composer.p(false);
                // Content is SectionLambdas.firstButton, which wraps ButtonLambda variant 0.
                m0_2.i(
                        onClick,
                        androidx.compose.foundation.layout.a_2.k(d0.n_2.a, 8, 0.0F, 0.0F, 0.0F, 14),
                        false,
                        null,
                        null,
                        null,
                        null,
                        null,
                        null,
                        SectionLambdas.firstButton,
                        $composer,
                        805306422,
                        508);
            }
            return unit;
        }

        x_2 $this$SectionCard = (x_2) scopeObj;
        p_2 $composer = (p_2) composerObj;
        int $changed = ((Number) changedObj).intValue();
        j_2.f($this$SectionCard, "$this$SectionCard");
        if (($changed & 0x11) == 16 && $composer.B()) {
            $composer.P();
        } else {
            Track track = info;
            String lyrics = track.lyrics;
            // A null lyrics field becomes an empty string so the checks below never see null.
            if (lyrics == null) lyrics = "";
            String unsyncedStr = P2.f_2.B(2131755080, $composer);
            String statusText;
            // Three cases pick the status text: if m4.f_2.V(lyrics) is true, a fixed resource
            // string; else with confidence below 70, a resource formatted with the lyrics; else
            // the lyrics as they are. Confidence 69 takes the formatted branch, 70 the plain one.
            if (m4.f_2.V(lyrics)) {
                $composer.U(-2045901618);
                statusText = P2.f_2.B(2131755084, $composer);
                $composer.p(false);
            } else if (track.confidence < 70) {
                $composer.U(-2045896739);
                statusText = P2.f_2.C(2131755082, new Object[]{lyrics}, $composer);
                $composer.p(false);
            } else {
                $composer.U(-2045893873);
                statusText = lyrics;
                $composer.p(false);
            }
            DetailRowKt.DetailRow(unsyncedStr, statusText, false, $composer, 0, 4);

            $composer.U(-2045890308);
            Object rememberedValue2 = $composer.K();
            if (rememberedValue2 == emptySlot) {
                // Same remember pattern as the detail card, but the callback uses code 7.
                rememberedValue2 = new StateUpdateLambda(scope, 7);
                $composer.e0(rememberedValue2);
            }
            d4.a_2 onClick2 = (d4.a_2) rememberedValue2;
            $composer.p(false);
            // Content is SectionLambdas.secondButton, which wraps ButtonLambda variant 1.
            m0_2.i(
                    onClick2,
                    androidx.compose.foundation.layout.a_2.k(d0.n_2.a, 8, 0.0F, 0.0F, 0.0F, 14),
                    false,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    SectionLambdas.secondButton,
                    $composer,
                    805306422,
                    508);
        }
        return unit;
    }
}
