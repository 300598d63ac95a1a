// Replacement for the media player's cue group (package h0), which no registry here serves.
package h0

class c_2
