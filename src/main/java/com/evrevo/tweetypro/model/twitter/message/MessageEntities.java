/*
 * Declares a type with no fields or methods, so an instance holds no data.
 */
package com.evrevo.tweetypro.model.twitter.message;

public class MessageEntities {
}
