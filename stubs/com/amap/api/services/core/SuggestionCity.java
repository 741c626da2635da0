// Stand-in for AMap's SuggestionCity: a city suggested when a search finds nothing; Android's
// Geocoder suggests none, so the stand-in never makes one.
package com.amap.api.services.core;

public class SuggestionCity {
}
