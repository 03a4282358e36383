/*
 * Stand-in for the engine's native libraries (wiskia, xml2, wiengine, wiengine_binding, wisound).
 * SavingGeneralYangActivity loads them by name when its class loads; the build compiles this empty
 * file once under each of those names, so that loading succeeds. Nothing calls into them here.
 */
