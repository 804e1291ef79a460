package app.library2;

import app.media.scan.ScanProgress;

/**
 * Turns a ScanProgress into a running ScanState and hands it to the repository's scanState by
 * m(null, state). The function field selects a branch, but case 0 and the default take the same
 * steps, so any value behaves alike.
 */
public final class ScanStateLambda implements d4.Function1 {
    public final LibraryRepository repository;
    public final int function;

    public ScanStateLambda(LibraryRepository libraryRepository, int function) {
        this.function = function;
        this.repository = libraryRepository;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.function) {
            case 0:
                // obj must be a ScanProgress or the cast throws ClassCastException; a null obj
                // passes the cast but then fails reading currentFile with NullPointerException.
                ScanProgress progress = (ScanProgress) obj;
                LibraryRepository libraryRepository = this.repository;
                String currentFile = progress.currentFile;
                int scanned = progress.scanned;
                int total = progress.total;
                // Mask 16 leaves bits 1 to 8 clear, so running true, the counts and currentFile
                // from the progress are all kept, and resultCount starts at 0.
                app.library2.ScanState state = new app.library2.ScanState(true, scanned, total, currentFile, 16, 0);
                r4.T_2 stateFlow = libraryRepository.scanState;
                stateFlow.m(null, state);
                return R3.Unit.INSTANCE;
            default:
                ScanProgress progress2 = (ScanProgress) obj;
                LibraryRepository libraryRepository2 = this.repository;
                String currentFile2 = progress2.currentFile;
                int scanned2 = progress2.scanned;
                int total2 = progress2.total;
                app.library2.ScanState state2 = new app.library2.ScanState(true, scanned2, total2, currentFile2, 16, 0);
                r4.T_2 stateFlow2 = libraryRepository2.scanState;
                stateFlow2.m(null, state2);
                return R3.Unit.INSTANCE;
        }
    }
}
