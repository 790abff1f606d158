package model;

import java.util.ArrayList;

/**
 * One conversation of the "Conversations" array: its title and its lines.
 */
public class Conversation {
    public int id;
    public String english;
    public ArrayList<ConversationLine> lines;
}
