/*
 * Adapts an ExecutorService to the plain Executor interface; each execute call passes the Runnable
 * straight to the wrapped service.
 */
package app.concurrent;

import S1.c_2;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;

/**
 * 把提交的 {@link Runnable} 直接交给底层 {@link ExecutorService} 执行的 {@link Executor}。
 */
public final class DelegatingExecutor implements Executor {

    public final ExecutorService service;
    public final c_2 dispatcher;

    public DelegatingExecutor(ExecutorService service,
                                      c_2 dispatcher) {
        this.service = service;
        this.dispatcher = dispatcher;
    }

    @Override
    public final void execute(Runnable runnable) {
        // Nothing is wrapped or caught, so a rejection thrown by the service reaches the caller
        // unchanged.
        service.execute(runnable);
    }
}
